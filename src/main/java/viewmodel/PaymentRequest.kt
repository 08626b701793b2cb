/*
 * Null extras leave every field null. Unparseable JSON gives a null paymentMode, JSON without
 * "type" gives empty text, and {"type":"CARD"} gives "CARD".
 */
package viewmodel

import android.os.Bundle
import org.json.JSONObject

/**
 * The merchant's payment request from the screen's extras: the order token, the flow mode
 * (PAY_PAGE or a direct payment) and the payment-mode JSON, whose "type" is the payment mode.
 */
class PaymentRequest(extras: Bundle?) {
    val token: String? = extras?.getString("token")
    val mode: String? = extras?.getString("mode")
    val paymentJson: String? = extras?.getString("paymentModeJson")
    val paymentMode: String? = paymentJson?.let { runCatching { JSONObject(it).optString("type") }.getOrNull() }
}
