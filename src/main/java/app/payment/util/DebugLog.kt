/*
 * Sends messages to Android's error log under the fixed WebView tag.
 */
package app.payment.util

import android.util.Log

/** Error log of the web view clients. */
object DebugLog {
    @JvmStatic
    fun e(message: String) {
        Log.e("WebView", message)
    }
}
