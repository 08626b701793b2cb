/*
 * Runs two checkout steps as suspend calls. updateOrderPayload runs a CoroutineWorker for the
 * order token and id, and transactionEnquiry runs an AlraraApiCoroutine on the activity and casts
 * its result to an ApiResult.
 */
package network

import app.payment.ui.CoroutineWorker
import checkout.AlraraApiCoroutine
import tech.alrara.coreapisdk.api.ApiResult
import tech.alrara.coreapisdk.api.models.responses.transaction_enquiry.TransactionEnquiryResponseVo
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

/** The checkout screen's API steps: the order update that opens the page, and the transaction enquiry. */
object ApiService {
    suspend fun updateOrderPayload(activity: AlraraCheckoutMainActivity, orderToken: String, orderId: String) {
        // Suspends until the worker finishes and ignores its result.
        CoroutineWorker(activity, orderToken, orderId, 8).invoke(null)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun transactionEnquiry(activity: AlraraCheckoutMainActivity): ApiResult<TransactionEnquiryResponseVo>? =
        AlraraApiCoroutine(2, activity).run() as ApiResult<TransactionEnquiryResponseVo>?
}
