/*
 * Handles WebChromeClient window requests for two popup schemes selected by kind. Kind 0 hands a
 * page's new window to a bare WebView that uses a PaymentWebViewClient. Kind 2 builds a configured
 * WebView, shows it in a full-screen transparent Dialog and installs a kind 1 instance of this
 * class on it, so a window.close from the popup dismisses that dialog. Any other kind uses the
 * default WebChromeClient behaviour.
 */
package app.browser

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import app.webview.PaymentWebViewClient
import io.flutter.plugins.urllauncher.WebViewActivity
import webview.WebViewManager

/**
 * WebChromeClient whose behaviour is selected by `kind`; kind 2 opens new windows in a dialog,
 * kind 1 closes that dialog.
 */
class PopupChromeClient(
    val target: Any,
    val kind: Int,
) : WebChromeClient() {
    override fun onCloseWindow(window: WebView?) {
        when (kind) {
            // Here target is the popup Dialog passed in by kind 2.
            1 -> (target as Dialog).dismiss()

            else -> super.onCloseWindow(window)
        }
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean =
        when (kind) {
            0 -> {
                    val paymentClient = PaymentWebViewClient(this, 1)
                    val activity = target as WebViewActivity
                    val newWebView = WebView(activity.c.context)
                    newWebView.webViewClient = paymentClient
                    // The new view must be placed in the transport before sendToTarget, and
                    // returning true tells the WebView that a window was created; resultMsg must
                    // be non-null.
                    val transport = resultMsg!!.obj as WebView.WebViewTransport
                    transport.webView = newWebView
                    resultMsg.sendToTarget()
                    true
            }
            2 -> {
                val manager = target as WebViewManager
                // Uses the manager's activity as context when the opening view is null.
                val newWebView = WebView(view?.context ?: manager.activity).also { popupWebView ->
                    popupWebView.settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        setRenderPriority(WebSettings.RenderPriority.HIGH)
                        cacheMode = WebSettings.LOAD_DEFAULT
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        builtInZoomControls = false
                        displayZoomControls = false
                        minimumFontSize = 8
                        minimumLogicalFontSize = 8
                        textZoom = 100
                        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                    }
                }
                (resultMsg?.obj as? WebView.WebViewTransport)?.apply {
                    webView = newWebView
                    resultMsg?.sendToTarget()
                }
                // The dialog is shown before its window is sized to MATCH_PARENT in both
                // directions with a transparent background.
                val dialog = Dialog(view?.context ?: manager.activity).apply {
                    setContentView(newWebView)
                    show()
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // Closing the popup page dismisses this dialog through kind 1, while
                // PopupWebViewClient kind 2 keeps links loading inside the popup.
                newWebView.webChromeClient = PopupChromeClient(dialog, 1)
                newWebView.webViewClient = PopupWebViewClient(2)
                true
            }
            else -> super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
}
