/*
 * Connects the page's JavaScript calls to the hosting payment screen. initialize must run first to
 * set the host and object factory. After that, app intents run on the UI thread and
 * merchant-service requests run in a main-thread coroutine.
 */
package bridge

import android.webkit.JavascriptInterface
import app.sdk.bridge.MerchantBindCoroutine
import app.webpayment2.PaymentCallbackFunction
import binding.ServiceHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webpayment.BaseWebPaymentActivity
import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy
import event.sync.AppContextHolder
import event.sync.InitializationBundle

/** The page's "NativeSDK": passes its app-intent requests to the host screen. */
class BridgeHandler : ObjectFactoryInitializationStrategy {
    private var host: BaseWebPaymentActivity? = null
    private lateinit var objectFactory: AppContextHolder

    override fun isEnabled(): Boolean = false

    override fun initialize(objectFactory: AppContextHolder, initBundle: InitializationBundle) {
        // A missing bridgeCallback leaves host null, and then both page calls do nothing.
        host = initBundle.get("bridgeCallback") as BaseWebPaymentActivity?
        this.objectFactory = objectFactory
    }

    @JavascriptInterface
    fun invokeAppIntent(sessionId: String?, intentUrl: String, pkgName: String?, callbackName: String?) {
        // JavaScript interface calls arrive off the UI thread, so the host call is posted to it.
        host?.let { it.runOnUiThread { it.invokeAppIntent(sessionId, intentUrl, pkgName, callbackName) } }
    }

    /** Asks the merchant app's service; its JSON answer (or failure) goes to the page's [callbackName]. */
    @JavascriptInterface
    fun bindMerchantService(sessionId: String, callbackName: String, method: String, request: String) {
        // Returning when host is null also covers objectFactory, because initialize sets both
        // together.
        val host = host ?: return
        CoroutineScope(Dispatchers.Main).launch {
            MerchantBindCoroutine(1, objectFactory, ServiceHandle(method, request), PaymentCallbackFunction(host, callbackName, sessionId)).run()
        }
    }
}
