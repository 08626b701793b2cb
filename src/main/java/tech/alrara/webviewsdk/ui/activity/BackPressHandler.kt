/*
 * Runs one back-press step as a suspending function over a coroutine scope. It calls the
 * activity's device-back handling when immediate is true and a transaction status check otherwise.
 */
package tech.alrara.webviewsdk.ui.activity

import app.analytics.EventLogger
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class BackPressHandler(
    private val immediate: Boolean,
    private val activity: AlraraCheckoutMainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (immediate) {
                activity.handleDeviceBack()
            } else {
                activity.checkTransactionStatus()
            }
        } catch (e: Exception) {
            val message = e.message
            AppLogger.w("Error handling back press: $message", tag = "BackHandler")
            // Failures stop here and are reported with the activity's order identifiers. A null
            // message is sent as "Unknown error".
            EventLogger.logEvent(
                activity,
                "exception_thrown",
                activity.orderId,
                activity.options.orderToken,
                activity.subMerchantId,
                "4.0.13",
                mapOf("error" to (message ?: "Unknown error"), "location" to "back press handling")
            )
        }
    }
}
