package webview

import app.analytics.EventLogger
import app.browser.PopupWebViewClient
import app.payment.util.WebViewChromeClient
import app.payment2.PaymentHandler

import android.webkit.WebSettings
import android.webkit.WebView

import java.util.concurrent.atomic.AtomicBoolean

import tech.alrara.coreapisdk.api.RestApiUtils
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

/**
 * Holds the checkout WebView state.
 *
 * Responsibilities:
 * - Inject JavaScript into the page
 * - Detect the payment callback URL and hand it over once
 * - Handle WebView lifecycle (destroy)
 */
class WebViewManager(
    val activity: AlraraCheckoutMainActivity,
    val webView: WebView
) {
    /**
     * compareAndSet lets exactly one caller hand the callback URL over, even when both WebView
     * hooks report it.
     */
    val callbackConsumed = AtomicBoolean(false)
    var upiIntentSent = false
    var destroyed = false
        private set

    var onPageLoaded: (() -> Any?)? = null
    var initialCallbackDone = false
    var loadFailed = false

    fun onResume() = webView.onResume()

    /**
     * If any step throws, destroyed stays false, so a later call runs the whole teardown again.
     */
    fun destroyWebView() {
        if (destroyed) return
        try {
            // Detach the JavaScript bridge
            webView.removeJavascriptInterface("AlraraSDK")
            
            // Swapping the clients first stops further callbacks from reaching
            // PaymentWebViewClient during teardown.
            webView.webViewClient = PopupWebViewClient(1)
            webView.webChromeClient = WebViewChromeClient(1)

            webView.settings.apply {
                javaScriptEnabled = false
                domStorageEnabled = false
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            webView.clearCache(true)
            webView.clearHistory()
            webView.clearFormData()
            webView.clearMatches()
            webView.destroy()
            // Set only after destroy succeeds; until then evaluateScript and ReloadTask still act
            // on the view.
            destroyed = true
        } catch (e: Exception) {
            // Cleanup failures are ignored
        }
    }

    fun evaluateScript(script: String) {
        if (destroyed) return
        try {
            webView.evaluateJavascript(script, null)
        } catch (e: Exception) {
            // Script failures are ignored
        }
    }

    companion object {
        /**
         * Checks if the URL starts with the callback URL and hands it to PaymentHandler once.
         * Returns true when the URL is the callback URL.
         */
        fun processCallbackUrl(
            manager: WebViewManager,
            url: String?,
            orderId: String,
            orderToken: String,
            subMerchantId: String
        ): Boolean {
            val ctx = manager.activity
            // A prefix match, so a callback URL with a query string still counts.
            if (url.isNullOrEmpty() || !url.startsWith(RestApiUtils.WEB_VIEW_RESP_CHECK_URL)) return false
            // Later hits of the callback URL are consumed without processing
            if (!manager.callbackConsumed.compareAndSet(false, true)) return true
            
            EventLogger.logEvent(ctx, "url_intercepted", orderId, orderToken, subMerchantId, "4.0.13", mapOf("intercepted_url" to url))
            
            try {
                // The flag is already set, so if this throws, later hits of the callback URL are
                // not processed again.
                PaymentHandler(ctx).handleRedirectUrl(url, orderId, orderToken, subMerchantId)
            } catch (e: Exception) {
                // Processing failures are ignored
            }
            return true
        }
    }
}
