/*
 * Native code sets config; the page reads it and gets null until then.
 */
package app.paypage

import android.webkit.JavascriptInterface

/** The page's "PayPageContext": the pay page's configuration JSON. */
class PayPageContext {
    var config: String? = null

    @JavascriptInterface
    fun getPayPageConfig(): String? = config
}
