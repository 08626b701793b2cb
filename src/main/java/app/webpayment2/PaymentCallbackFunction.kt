package app.webpayment2

import app.webpayment.BaseWebPaymentActivity

/**
 * Passes the received value as email; type and token are fixed, verification fields null.
 */
class PaymentCallbackFunction(
    private val activity: BaseWebPaymentActivity,
    private val firstValue: String,
    private val lastValue: String
) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.onBridgeCallBack(
            firstValue,
            null,
            null,
            lastValue,
            value
        )
    }
}
