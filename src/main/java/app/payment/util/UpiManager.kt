/*
 * Rejects malformed UPI requests and records the reason through the event logger, using the screen
 * as logging context.
 */
package app.payment.util

import app.analytics.EventLogger
import org.json.JSONObject
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

/** Checks the page's UPI intent request before the screen starts a UPI app. */
class UpiManager(private val activity: AlraraCheckoutMainActivity) {
    /** True only for a JSON object with non-blank url, package_name and transaction_id; never throws. */
    fun validateUpiParameters(params: String, orderId: String, orderToken: String, subMerchantId: String): Boolean {
        // error is null only when parsing worked and every field was filled, and that case returns
        // true at once.
        val error = try {
            val json = JSONObject(params)
            // Fields are checked in order and only the first blank one is named; with package_name
            // and transaction_id both missing, package_name is reported.
            listOf("url", "package_name", "transaction_id").firstOrNull { json.optString(it).isBlank() }
                ?.let { "Missing UPI parameter: $it" }
        } catch (e: Exception) {
            "Invalid UPI parameters: ${e.message}"
        } ?: return true
        // A logging failure is swallowed so that validation still answers false.
        try {
            EventLogger.logEvent(activity, "exception_thrown", orderId, orderToken, subMerchantId, "4.0.13",
                mapOf("error" to error, "location" to "UpiManager.validateUpiParameters"))
        } catch (_: Exception) {
        }
        return false
    }

    /** Play Billing's purchase updates, sent to the listener a billing connection holds; the UPI flow takes none. */
    fun onPurchaseUpdate(status: billing.BillingStatus, purchases: List<*>?) {}
}
