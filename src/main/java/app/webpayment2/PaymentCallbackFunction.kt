package app.webpayment2

import app.webpayment.BaseWebPaymentActivity

/**
 * Passes the received value to the bridge callback as its data; the callback name and session are
 * fixed, the other fields null.
 */
class PaymentCallbackFunction(
    private val activity: BaseWebPaymentActivity,
    private val callbackName: String,
    private val sessionId: String
) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.onBridgeCallBack(
            callbackName,
            null,
            null,
            sessionId,
            value
        )
    }
}
