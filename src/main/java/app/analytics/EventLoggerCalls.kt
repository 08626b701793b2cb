/*
 * Gives Java a static entry point that forwards every argument unchanged to the package's
 * top-level logEvent.
 */
package app.analytics

import android.content.Context

/** The event log (top-level logEvent in EventLogger.kt) under the object name its callers use. */
object EventLogger {
    @JvmStatic
    fun logEvent(context: Context, eventName: String, orderId: String?, token: String?, subMerchantId: String?, appVersion: String?, extras: Map<*, *>?) =
        app.analytics.logEvent(context, eventName, orderId, token, subMerchantId, appVersion, extras)
}
