package webview

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.analytics.EventLogger

import org.json.JSONArray
import org.json.JSONObject

/**
 * Intercepts navigation and detects the payment callback URL.
 */
class PaymentWebViewClient(
    private val manager: WebViewManager,
    private val orderId: String,
    private val orderToken: String,
    private val subMerchantId: String
) : WebViewClient() {

    /**
     * Reports every visited URL and checks it for the payment callback.
     */
    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (url != null) {
            EventLogger.logEvent(manager.activity, "redirect_url_hit", orderId, orderToken, subMerchantId, "4.0.13", mapOf("intercepted_url" to url))
        }
        // Runs even when url is null, since processCallbackUrl returns false for a null or empty
        // URL; a callback URL that only appears in history is still caught here without being
        // processed twice.
        WebViewManager.processCallbackUrl(manager, url, orderId, orderToken, subMerchantId)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        
        val activity = manager.activity
        EventLogger.logEvent(activity, "webview_loaded", orderId, orderToken, subMerchantId, "4.0.13", mapOf("loaded_url" to (url ?: "unknown")))
        
        // Send the installed UPI apps to the page once
        if (!manager.upiIntentSent) {
            val pm: PackageManager = activity.packageManager
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.Builder().scheme("upi").authority("pay").build()

            // With no matching apps the page still receives {"UPIApps":[]}.
            val activities = pm.queryIntentActivities(intent, 0)
            val appsArray = JSONArray()
            for (app in activities) {
                val appObject = JSONObject()
                appObject.put("upi_app_name", app.loadLabel(pm).toString())
                appObject.put("package_name", app.activityInfo.packageName)
                appsArray.put(appObject)
            }

            val finalJson = JSONObject().put("UPIApps", appsArray)
            EventLogger.logEvent(activity, "upi_apps_listed", orderId, orderToken, subMerchantId, "4.0.13", mapOf("apps_list" to finalJson.toString()))

            // finalJson is inserted as a JavaScript object literal, and JSON.stringify turns it
            // back into a string, e.g. {"UPIApps":[{"upi_app_name":"A","package_name":"b"}]}.
            val script = "window.alrara_web.UPIIntentAvailable(JSON.stringify($finalJson))"
            manager.evaluateScript(script)
            // Set even when evaluateScript returned early because the manager was destroyed, so
            // the list is not sent again.
            manager.upiIntentSent = true
        }

        // Initial page load callback
        if (!manager.initialCallbackDone) {
            manager.onPageLoaded?.invoke()
            // The flag flips even when onPageLoaded is null, so a handler assigned after the first
            // finished load is not called from here.
            manager.initialCallbackDone = true
        }
    }
    
    override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
        super.onPageStarted(view, url, favicon)
        
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        request: android.webkit.WebResourceRequest?,
        error: android.webkit.WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        
        // A null error gives -1, which falls into the else branch below.
        val errorCode = error?.errorCode ?: -1
        val errorDescription = error?.description?.toString() ?: "Unknown error"
        val failingUrl = request?.url?.toString() ?: "unknown"
        
        // Only host lookup (3 s) and timeout (5 s) of the main page are retried; a failing
        // sub-resource reloads nothing. Each error posts a new task, so a page that keeps failing
        // keeps reloading.
        if (request?.isForMainFrame == true) when (errorCode) {
            android.webkit.WebViewClient.ERROR_HOST_LOOKUP -> {
                // Network connectivity issue - retry after delay
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(ReloadTask(manager, 0), 3000)
            }
            android.webkit.WebViewClient.ERROR_TIMEOUT -> {
                // Timeout - retry after delay
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(ReloadTask(manager, 1), 5000)
            }
            // Connect failures, SSL failures and all other codes are only logged below.
            android.webkit.WebViewClient.ERROR_CONNECT -> {
                // Connection failed - no retry
            }
            android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> {
                // SSL handshake failed
            }
            else -> {
                // Other errors
            }
        }
        
        // Logged for every error, including sub-resource failures that trigger no reload.
        EventLogger.logEvent(
            manager.activity,
            "webview_failed",
            orderId,
            orderToken,
            subMerchantId,
            "4.0.13",
            mapOf(
                "error_code" to errorCode.toString(),
                "error_description" to errorDescription,
                "url" to failingUrl
            )
        )
    }
    
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): android.webkit.WebResourceResponse? {
        // Pass the request through unchanged
        return super.shouldInterceptRequest(view, request)
    }

    // Consumes the navigation when it reaches the payment callback URL
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // Returning true stops the WebView from loading the callback URL; repeat hits are also
        // blocked, though they are not processed again.
        if (WebViewManager.processCallbackUrl(manager, url, orderId, orderToken, subMerchantId)) {
            return true
        }
        return false
    }
}
