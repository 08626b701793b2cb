/*
 * Sends a warning to Android's Log.w, taking the message first and the tag second.
 */
package logging

import android.util.Log

/** The checkout screen's log. */
object AppLogger {
    @JvmStatic
    fun w(message: String, tag: String) {
        Log.w(tag, message)
    }
}
