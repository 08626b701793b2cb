/*
 * Turns a payment redirect URL into an in-app broadcast. handleRedirectUrl checks the URL, logs a
 * redirect_url_hit event, reads the response query parameter and hands it to handlePaymentSuccess.
 * handlePaymentSuccess broadcasts a PaymentResult intent carrying that payload with the order id
 * and token. Failures are written to Log and reported through EventLogger as exception_thrown
 * events keyed by order id, token and sub-merchant id. The only state held is the activity, used
 * for broadcasts and logging.
 */
package app.payment2

import android.content.Intent
import android.util.Log
import app.analytics.EventLogger
import org.json.JSONException
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

/**
 * Holds no state beyond the activity, so each call stands alone and calls need no particular
 * order.
 */
class PaymentHandler(private val context: AlraraCheckoutMainActivity) {
    val activity: AlraraCheckoutMainActivity get() = context

    companion object {
        private const val TAG = "PaymentHandler"
    }

    
    /**
     * Handle payment success response
     */
    fun handlePaymentSuccess(payloadJObject: String, orderID: String, orderToken: String, subMerchantId: String) {
        try {
            val intent = Intent("PaymentResult")
            // Setting the package limits delivery of this action-only intent to receivers inside
            // the app's own package.
            intent.setPackage(context.packageName)
            intent.putExtra("data", payloadJObject) // Use the string payload
            intent.putExtra("order_id", orderID)
            intent.putExtra("order_token", orderToken)
            context.sendBroadcast(intent)
            
            Log.d(TAG, "Payment success handled for order: $orderID")
            
        } catch (e: Exception) {
            // The exception message may be null, so the logged event gets a fixed fallback text
            // instead.
            val errorMessage = e.message ?: "Unknown error"
            Log.w(TAG, "Error handling payment success: ${e.message}")
            
            // Log the error event
            EventLogger.logEvent(
                context,
                "exception_thrown",
                orderID,
                orderToken,
                subMerchantId,
                "4.0.13",
                mapOf("error" to errorMessage)
            )
            
            // Still send the broadcast after an error
            val intent = Intent("PaymentResult")
            // The catch path rebuilds and sends the same broadcast, so receivers still get the
            // payload when the first attempt threw.
            intent.setPackage(context.packageName)
            intent.putExtra("data", payloadJObject)
            intent.putExtra("order_id", orderID)
            intent.putExtra("order_token", orderToken)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Handle RedirectUrl callback - extract response parameter and process it
     */
    fun handleRedirectUrl(url: String, orderID: String, orderToken: String, subMerchantId: String) {
        // An empty URL returns before any event is logged or any broadcast is sent.
        if (url.isEmpty()) {
            Log.w(TAG, "Empty URL provided for callback processing")
            return
        }
        
        Log.d(TAG, "Processing callback URL: $url")
        
        // Log redirect_url_hit event immediately upon receiving the URL
        EventLogger.logEvent(
            context,
            "redirect_url_hit",
            orderID,
            orderToken,
            subMerchantId,
            "4.0.13",
            mapOf("callback_url" to url)
        )
        
        try {
            val uri = android.net.Uri.parse(url)
            // Gives the decoded value of the first response parameter, or null when absent: for
            // ...?response=abc&x=1 it gives abc, and for ...?response= it gives an empty string.
            // An opaque URI makes it throw, which lands in the outer catch.
            val responseParam = uri.getQueryParameter("response")
            // Null and empty values both take the else branch and are reported as missing.
            if (!responseParam.isNullOrEmpty()) {
                try {
                      handlePaymentSuccess(responseParam, orderID, orderToken, subMerchantId)
                } catch (e: JSONException) {
                    val errorMessage = "JSON parsing error: ${e.message}"
                    Log.e(TAG, errorMessage)
                    
                    val jsonErrorMessage = e.message ?: "Unknown error"
                    EventLogger.logEvent(
                        context,
                        "exception_thrown",
                        orderID,
                        orderToken,
                        subMerchantId,
                        "4.0.13",
                        mapOf("error" to jsonErrorMessage)
                    )
                }
            } else {
                // No response parameter found
                Log.w(TAG, "No response parameter found in callback URL")
                EventLogger.logEvent(
                    context,
                    "exception_thrown",
                    orderID,
                    orderToken,
                    subMerchantId,
                    "4.0.13",
                    mapOf("error" to "No response parameter found in callback URL")
                )
            }
            
        } catch (e: Exception) {
            // Covers failures while parsing or reading the URL. No broadcast is sent on this path.
            val errorMessage = e.message ?: "Unknown error"
            Log.w(TAG, "Error processing callback URL: ${e.message}")
            
            // Log the error event
            EventLogger.logEvent(
                context,
                "exception_thrown",
                orderID,
                orderToken,
                subMerchantId,
                "4.0.13",
                mapOf("error" to errorMessage)
            )
        }
    }
}
