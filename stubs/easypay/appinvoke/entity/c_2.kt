// Stand-in for an R8-merged utility class (its code is not to be had): the checkout's hashing and order-token reading, and the status JSON the web bridge hands to the page.
package easypay.appinvoke.entity

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import org.json.JSONObject

object c_2 {
    /** {"status": code, "message": message} for the page's callback. */
    @JvmStatic
    fun a(code: Enum<*>, message: String?): String =
        JSONObject().put("status", code.name).put("message", message ?: JSONObject.NULL).toString()

    /** SHA-256 of the text, as lower-case hex. */
    @JvmStatic
    fun sha256(s: String): String =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The order id claim of the order token (a JWT), or "" when the token can't be read. */
    @JvmStatic
    fun orderIdFromToken(context: Context, token: String): String = claim(token, "order_id")

    /** The sub-merchant id claim of the order token, or "". */
    @JvmStatic
    fun subMerchantIdFromToken(context: Context, token: String): String = claim(token, "sub_merchant_id")

    private fun claim(token: String, name: String): String = try {
        val payload = token.split(".")[1]
        JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))).optString(name, "")
    } catch (_: Exception) {
        ""
    }
}
