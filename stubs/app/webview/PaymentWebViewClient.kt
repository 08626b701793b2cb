// Temporary stand-in for the merged web view client of src/main/java/app/webview (the B2B issue brings it into the build; delete this then): the constructor PopupChromeClient calls.
package app.webview

import android.webkit.WebViewClient

open class PaymentWebViewClient(val target: Any, val mode: Int) : WebViewClient()
