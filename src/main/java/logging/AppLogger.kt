package logging

import android.util.Log

/** The checkout screen's log. */
object AppLogger {
    @JvmStatic
    fun w(message: String, tag: String) {
        Log.w(tag, message)
    }

    /** Logs prefix + message under tag; k1 and k2 are the names of the tag and message arguments. */
    @JvmStatic
    fun w(prefix: String, message: String?, tag: String, k1: String, k2: String) {
        Log.w(tag, "$prefix$message")
    }
}
