/*
 * Forwards calls to Android's Log at debug, info and error level, with the tag first. log is
 * another name for i, and d also passes an optional throwable.
 */
package logging

import android.util.Log

/** The SDK's log. */
object Logger {
    @JvmStatic
    fun d(tag: String, message: String, t: Throwable?) {
        Log.d(tag, message, t)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) = i(tag, message)

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
