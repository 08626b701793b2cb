/*
 * Adjusts WebView URL loading by kind: kind 0 reloads each requested URL itself, kind 2 lets the
 * popup load every URL in place, and other kinds and all page-finished events use the default
 * behaviour.
 */
package app.browser

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient whose behaviour is selected by `kind`; kind 2 serves popup windows.
 */
class PopupWebViewClient(
    val kind: Int,
) : WebViewClient() {
    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        when (kind) {
            2 -> super.onPageFinished(view, url)
            else -> super.onPageFinished(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean =
        when (kind) {
            0 -> {
                // Returning false after loadUrl also lets the WebView go on with the same request.
                view!!.loadUrl(request!!.url.toString())
                false
            }
            2 -> {
                false
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
}
