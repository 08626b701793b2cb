/*
 * Exposes the package's top-level helpers as static methods for Java; every method except logError
 * only forwards its arguments.
 */
package app.error

import android.content.Context
import android.util.Log

/** The SDK's helpers (top-level in SdkUtils.kt) under the object name the SDK calls them by. */
object SdkUtils {
    @JvmStatic
    fun logDebug(tag: String, message: String) = app.error.logDebug(tag, message)

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun logEvent(
        context: Context?,
        eventType: String,
        orderId: String? = null,
        token: String? = null,
        subMerchantId: String? = null,
        otherDetails: Map<String, Any>? = null,
    ) = app.error.logEvent(context, eventType, orderId, token, subMerchantId, otherDetails)

    @JvmStatic
    fun errorPayloadFor(errorType: String) = app.error.errorPayloadFor(errorType)

    @JvmStatic
    fun stackTraceToString(e: Exception?) = app.error.stackTraceToString(e)
}
