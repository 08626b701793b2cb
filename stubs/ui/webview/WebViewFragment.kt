// Temporary stand-in for the B2B web page fragment (issue 6 brings the real src/main/java one into the build; delete this then): the member w_2 uses.
package ui.webview

import android.webkit.WebView
import androidx.fragment.app.Fragment

class WebViewFragment : Fragment() {
    lateinit var webView: WebView
}
