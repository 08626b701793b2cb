/*
 * Routes WebView page, error and navigation callbacks to one of several behaviours chosen by the
 * integer mode fixed at construction, with target holding the object that behaviour works on. Each
 * override switches on mode and casts target to the type that mode expects, so a mode paired with
 * the wrong target type fails at its first callback. Modes an override does not handle fall
 * through to the default WebViewClient behaviour. Mode 5 drives a WebDialog's spinner, visibility
 * and completion or error listener across page start, finish, errors and redirects, while mode 2
 * inspects outgoing requests and may finish its activity.
 */
package app.webview

import app.browser.PopupChromeClient

import sdk.DialogException
import sdk.RequestError
import sdk.Sdk
import sdk.ServiceException

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.razorpay.E_2
import com.razorpay.MagicXActivity
import com.razorpay.U_2
import com.razorpay.V_2

import easypay.appinvoke.actions.s_2

import ui.StringUtils
import ui.WebDialog

import io.flutter.plugins.urllauncher.WebViewActivity

import logging.Logger

import payment.PaymentWebviewClientCallback

import java.util.regex.Pattern

/**
 * A unified WebViewClient that handles various WebView functionalities.
 */
class PaymentWebViewClient : WebViewClient {
    // Selects which of the supported behaviours this client provides
    val mode: Int

    // Object the selected behaviour works on; its type depends on mode
    var target: Any? = null

    /**
     * Selects mode 3 with target left null, so target must be assigned before any mode 3 callback
     * casts it.
     */
    constructor() : super() {
        mode = 3
    }

    /**
     * The caller must pass a target whose type matches what the chosen mode casts it to, for
     * example a WebDialog for mode 5 or a MagicXActivity for mode 2.
     */
    constructor(target: Any?, mode: Int) : super() {
        this.mode = mode
        this.target = target
    }

    /**
     * Selects mode 0 and stores the callback as target.
     */
    constructor(paymentWebviewClientCallback: PaymentWebviewClientCallback) : super() {
        mode = 0
        target = paymentWebviewClientCallback
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        // Mode 3 hands the event to V_2.u in place of calling super, and mode 2 posts U_2 only
        // when the finished URL equals storefrontUrl ignoring case.
        when (mode) {
            0 -> {
                super.onPageFinished(webView, url)
            }
            2 -> {
                val activity = target as MagicXActivity
                if (activity.storefrontUrl.equals(url, ignoreCase = true)) {
                    activity.runOnUiThread(U_2(activity, 2))
                }
                super.onPageFinished(webView, url)
            }
            3 -> {
                (target as V_2).u(2, webView, url)
            }
            4 -> {
                val actions = target as s_2
                // Mode 4 posts a task only when actions.g is non-empty and differs from the
                // finished URL, so an empty g never posts anything.
                if (!TextUtils.isEmpty(actions.g) && url!! != actions.g) {
                    actions.a.runOnUiThread(com.google.common.util.concurrent.U_2(5))
                }
                super.onPageFinished(webView, url)
            }
            5 -> {
                super.onPageFinished(webView, url)
                val dialog = target as WebDialog
                // The spinner is dismissed only when progress is not suppressed, the same
                // condition under which onPageStarted showed it.
                if (!dialog.progressSuppressed) {
                    dialog.spinner?.dismiss()
                }
                // Only after loading does the dialog get a transparent background (colour 0) and
                // visible content and close button, with isPageFinished recording that the page is
                // done.
                dialog.backgroundView?.setBackgroundColor(0)
                dialog.contentView?.visibility = View.VISIBLE
                dialog.closeButton?.visibility = View.VISIBLE
                dialog.isPageFinished = true
            }
            else -> super.onPageFinished(webView, url)
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        when (mode) {
            3 -> {
                // The starting URL replaces any earlier tag on the view before V_2.v is called.
                webView!!.tag = url
                (target as V_2).v(2, webView, url)
            }
            5 -> {
                Sdk.INSTANCE
                super.onPageStarted(webView, url, bitmap)
                val dialog = target as WebDialog
                if (!dialog.progressSuppressed) {
                    dialog.spinner?.show()
                }
            }
            else -> super.onPageStarted(webView, url, bitmap)
        }
    }

    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (mode) {
            0 -> {
                super.onReceivedError(webView, request, error)
                // The request is force-unwrapped here, so mode 0 expects a non-null request.
                Logger.log("WebviewClient", "WEBVIEW ERROR $error ${request!!.url}")
                Logger.log("WebFragment", "onReceivedError")
            }
            else -> super.onReceivedError(webView, request, error)
        }
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mode) {
            5 -> {
                super.onReceivedSslError(webView, handler, error)
                // Cancelling the handler stops the load instead of proceeding past the certificate
                // error, and the dialog listener then receives a DialogException with code -11.
                handler!!.cancel()
                (target as WebDialog).sendErrorToListener(DialogException(null, -11, null))
            }
            else -> super.onReceivedSslError(webView, handler, error)
        }
    }

    override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return when (mode) {
            3 -> {
                // Returning true reports the renderer loss as handled, so the framework does not
                // kill the app; a failure while tracking is logged and the result is still true.
                try {
                    trackRendererCrash(webView, detail)
                } catch (e: Exception) {
                    E_2.d("Error in onRenderProcessGone: " + e.message)
                }
                true
            }
            else -> super.onRenderProcessGone(webView, detail)
        }
    }

    override fun shouldInterceptRequest(webView: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        when (mode) {
            2 -> {
                var response: WebResourceResponse?
                if (request != null) {
                    val activity = target as MagicXActivity
                    response = null
                    // activity.f is set further down when an order request is seen; while it is
                    // set, the next request with the checkout public prefix clears it, finishes
                    // the activity and returns null so the WebView loads that request normally.
                    if (activity.f) {
                        val requestUrl = request.url.toString()
                        if (requestUrl.startsWith("https://api.razorpay.com/v1/checkout/public?")) {
                            activity.f = false
                            activity.finish()
                            return response
                        }
                    }
                    val requestUrl = request.url.toString()
                    // The flag is set only when activity.e is non-null, e.g. an order request with
                    // e set gives f = true, and a later public request then finishes the activity.
                    if (requestUrl.startsWith("https://api.razorpay.com/v1/magic/order?") && activity.e != null) {
                        activity.f = true
                        activity.runOnUiThread(U_2(activity, 1))
                    }
                    val paymentUrl = request.url.toString()
                    // A payment page request is not loaded: its URL goes back to the caller as the
                    // checkout_url extra with result code 99002, the activity finishes, and null
                    // is returned.
                    if (paymentUrl.startsWith("https://checkout.razorpay.com/app/shopify/v1/payment/")) {
                        val intent = Intent().apply {
                            putExtra("checkout_url", request.url.toString())
                        }
                        activity.setResult(99002, intent)
                        activity.finish()
                    } else {
                        response = super.shouldInterceptRequest(webView, request)
                    }
                } else {
                    response = super.shouldInterceptRequest(webView, request as WebResourceRequest?)
                }
                return response
            }
            else -> return super.shouldInterceptRequest(webView, request)
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        return when (mode) {
            0 -> {
                // Mode 0 reloads every navigation into the same WebView and returns true so the
                // framework does not load it a second time.
                webView!!.loadUrl(request!!.url.toString())
                true
            }
            1 -> {
                ((target as PopupChromeClient).target as WebViewActivity).c.loadUrl(request!!.url.toString())
                true
            }
            2 -> {
                Log.d("OVERRIDE", request?.url.toString())
                super.shouldOverrideUrlLoading(webView, request)
            }
            else -> super.shouldOverrideUrlLoading(webView, request)
        }
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Mode 3 passes only the description to V_2.f, while mode 5 forwards code, description and
        // failing URL to the dialog listener.
        when (mode) {
            3 -> {
                (target as V_2).f(2, description)
            }
            5 -> {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                (target as WebDialog).sendErrorToListener(DialogException(description, errorCode, failingUrl))
            }
            else -> super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        var handled = false
        when (mode) {
            // Mode 3 leaves handled false without calling super, so the WebView loads every URL
            // itself.
            3 -> {
            }
            5 -> {
                val dialog = target as WebDialog
                Sdk.INSTANCE
                val uri = Uri.parse(url)
                // Matches paths such as /dialog/x or /v2.3/dialog/x; the version group is
                // optional, and the lazy ?? does not change which paths match.
                val isDialog = uri.path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path)
                // A redirect to the dialog's redirectUrl ends the flow, and its parsed values
                // decide between completion, cancel and error.
                if (url!!.startsWith(dialog.redirectUrl)) {
                    val values = dialog.parseResponseUri(url)
                    // The error name and the message each fall back through several parameter
                    // names, and the first non-null value wins.
                    var error = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }
                    var errorMessage = values.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description")
                    }
                    val errorCodeString = values.getString("error_code")
                    val errorCode: Int
                    // A missing, empty or non-numeric error_code becomes -1, e.g. "abc" gives -1
                    // while "4201" gives 4201.
                    if (errorCodeString != null && !StringUtils.isNullOrEmpty(errorCodeString)) {
                        errorCode = try {
                            Integer.parseInt(errorCodeString)
                        } catch (e: NumberFormatException) {
                            -1
                        }
                    } else {
                        errorCode = -1
                    }
                    // Success needs no error, no message and code -1; listenerCalled ensures the
                    // listener fires and the dialog is dismissed at most once, and a repeat still
                    // leaves handled true.
                    if (StringUtils.isNullOrEmpty(error) && StringUtils.isNullOrEmpty(errorMessage) && errorCode == -1) {
                        val listener = dialog.completionListener
                        if (listener != null && !dialog.listenerCalled) {
                            dialog.listenerCalled = true
                            listener.onComplete(values, null)
                            dialog.dismiss()
                        }
                    } else if (error != null && (error == "access_denied" || error == "OAuthAccessDeniedException")) {
                        // These two error names are treated as the user cancelling rather than as
                        // errors.
                        dialog.cancel()
                    } else if (errorCode == 4201) {
                        // Error code 4201 is handled as a cancel as well.
                        dialog.cancel()
                    } else {
                        // Every other combination reaches the listener as a ServiceException
                        // wrapping a RequestError built from code, name and message.
                        val requestError = RequestError(errorCode, error, errorMessage)
                        dialog.sendErrorToListener(ServiceException(requestError, errorMessage))
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    // This URL prefix cancels the dialog instead of being loaded.
                    dialog.cancel()
                } else {
                    // Dialog pages and touch pages stay in the WebView; anything else goes to an external app
                    if (isDialog || url.contains("touch")) {
                        // Returning false lets the WebView load the page itself.
                        return handled
                    }
                    try {
                        // Other URLs open in an external app through ACTION_VIEW; when no app can
                        // take them, false lets the WebView load them instead.
                        dialog.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        return handled
                    }
                }
                // Reaching this point means the dialog logic or an external app consumed the URL,
                // so the WebView must not load it.
                handled = true
            }
            else -> return super.shouldOverrideUrlLoading(webView, url)
        }
        return handled
    }

    companion object {
        /**
         * Reports a renderer crash together with device details.
         */
        @JvmStatic
        fun trackRendererCrash(webView: WebView?, detail: RenderProcessGoneDetail?) {
            // Any Exception raised while collecting or sending is caught and logged, so
            // onRenderProcessGone still returns normally.
            try {
                val properties: MutableMap<String, Any?> = HashMap()

                // Without a detail both keys get the string "unknown" rather than being left out,
                // so the event always carries them.
                detail?.let {
                    properties["did_crash"] = it.didCrash()
                    properties["renderer_priority_at_exit"] = it.rendererPriorityAtExit()
                } ?: run {
                    properties["did_crash"] = "unknown"
                    properties["renderer_priority_at_exit"] = "unknown"
                }

                properties["manufacturer"] = Build.MANUFACTURER
                properties["model"] = Build.MODEL
                properties["os_version"] = Build.VERSION.RELEASE

                // Context-based properties are skipped entirely when the view or its context is
                // null.
                webView?.context?.let { context ->
                    val performanceClass = E_2.q(context)
                    val isLowEndDevice = E_2.x(context)

                    properties["performance_class"] = performanceClass
                    properties["is_low_end_device"] = isLowEndDevice

                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.let { am ->
                        val mi = ActivityManager.MemoryInfo()
                        am.getMemoryInfo(mi)
                        // Total memory in bytes divided by 1048576 (1024 × 1024) gives whole
                        // megabytes, e.g. 4294967296 gives 4096.
                        properties["total_ram_mb"] = mi.totalMem / 1048576L
                    }
                }

                properties["cpu_cores"] = Runtime.getRuntime().availableProcessors()
                properties["webview_type"] = "secondary_webview"

                // The map is converted by E_2.o and passed with the WEBVIEW_RENDERER_CRASHED event
                // to E_2.Q.
                E_2.Q(
                    com.razorpay.a_2.WEBVIEW_RENDERER_CRASHED,
                    E_2.o(properties)
                )
            } catch (e: Exception) {
                E_2.d("Error tracking renderer crash: " + e.message)
            }
        }
    }

}
