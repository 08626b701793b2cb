// Stand-in for the webview_flutter_android plugin's WebView proxy (a Flutter plugin, which no registry serves): its platform view is a WebView.
package io.flutter.plugins.webviewflutter

import android.content.Context
import android.webkit.WebView

class WebViewProxyApi {
    /**
     * Unlike the plugin's class, this view does not implement Flutter's PlatformView.
     */
    class WebViewPlatformView(context: Context) : WebView(context)
}
