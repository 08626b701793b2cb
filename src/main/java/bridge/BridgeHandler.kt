package bridge

import android.webkit.JavascriptInterface
import app.webpayment.BaseWebPaymentActivity
import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy
import event.sync.AppContextHolder
import event.sync.InitializationBundle

/** The page's "NativeSDK": passes its app-intent requests to the host screen. */
class BridgeHandler : ObjectFactoryInitializationStrategy {
    private var host: BaseWebPaymentActivity? = null

    override fun isEnabled(): Boolean = false

    override fun initialize(objectFactory: AppContextHolder, initBundle: InitializationBundle) {
        host = initBundle.get("bridgeCallback") as BaseWebPaymentActivity?
    }

    @JavascriptInterface
    fun invokeAppIntent(sessionId: String?, intentUrl: String, pkgName: String?, callbackName: String?) {
        host?.let { it.runOnUiThread { it.invokeAppIntent(sessionId, intentUrl, pkgName, callbackName) } }
    }
}
