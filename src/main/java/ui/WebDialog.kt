/*
 * Shows a web page in a dialog. A redirect URL's parameters become a Bundle, and an error reaches
 * the listener at most once before the dialog closes.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

/** A dialog that shows a web page and reports its redirect result or error to a listener. */
open class WebDialog(context: Context, val redirectUrl: String) : Dialog(context) {
    var progressSuppressed = false
    var spinner: Dialog? = null
    var backgroundView: View? = null
    var contentFrame: View? = null
    val contentView: View?
        get() = contentFrame
    var closeButton: View? = null
    var isPageFinished = false
    var listenerCalled = false
    var completionListener: OnCompleteListener? = null

    fun interface OnCompleteListener {
        fun onComplete(values: Bundle?, error: Exception?)
    }

    /** The query and fragment parameters of a redirect URL. */
    fun parseResponseUri(url: String): Bundle {
        // Every '#' becomes '&' after an existing query, else '?': "a?x=1#y=2" yields x and y, and
        // "a#y=2" yields y.
        val uri = Uri.parse(url.replace('#', if (url.contains('?')) '&' else '?'))
        return Bundle().apply { uri.queryParameterNames.forEach { putString(it, uri.getQueryParameter(it)) } }
    }

    fun sendErrorToListener(error: Throwable) {
        if (!listenerCalled) {
            listenerCalled = true
            // A Throwable that is not an Exception is wrapped, so it fits the listener's Exception
            // parameter.
            completionListener?.onComplete(null, error as? Exception ?: Exception(error))
        }
        // Dismisses the dialog even when the listener was already called.
        dismiss()
    }
}
