// Stand-in for url_launcher_android's WebViewActivity (a Flutter plugin, no registry serves it): the screen holding its WebView.
package io.flutter.plugins.urllauncher

import android.app.Activity
import android.webkit.WebView

/**
 * Nothing here sets c or loads a page; the plugin's activity builds its WebView in onCreate.
 */
open class WebViewActivity : Activity() {
    lateinit var c: WebView
}
