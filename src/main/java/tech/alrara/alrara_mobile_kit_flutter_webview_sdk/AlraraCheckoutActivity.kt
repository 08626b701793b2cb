/*
 * Launches the native Alrara checkout SDK from intent extras and returns its payment response to
 * the caller as an Activity result. onCreate reads the order token, the payment codes, the app
 * code and a debug flag, builds the checkout options, initializes the SDK with this activity as
 * listener and starts checkout. onCheckoutResponse accepts the first non-empty response, converts
 * the map to a JSON string through toJsonValue, puts it in the result intent and finishes.
 * onDestroy asks the SDK to clean up, and a debug flag set in onCreate gates all three logging
 * helpers.
 */
package tech.alrara.alrara_mobile_kit_flutter_webview_sdk

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONArray
import org.json.JSONObject
import tech.alrara.webviewsdk.core.AlraraCheckoutSDK
import tech.alrara.webviewsdk.models.AlraraCheckoutOptions
import tech.alrara.webviewsdk.models.interfaces.AlraraCheckoutPaymentListener

/**
 * Host activity that launches the native Alrara checkout SDK and returns the
 * checkout response as a JSON payload inside an Activity result.
 *
 * The activity returns a successful result with a
 * [result JSON string][EXTRA_RESULT_JSON] extra once a checkout response
 * is received.
 */
class AlraraCheckoutActivity : AppCompatActivity(), AlraraCheckoutPaymentListener {

    companion object {
        /**
         * Extra key containing the Alrara checkout response encoded as a JSON
         * string.
         */
        const val EXTRA_RESULT_JSON = "alrara_result_json"

        /**
         * Converts values to JSON-compatible values to avoid exceptions from
         * [JSONObject.put] for unsupported types (e.g. nested Map/Iterable).
         */
        private fun toJsonValue(value: Any?): Any {
            // A null (or a JSON null from the SDK) becomes JSONObject.NULL because JSONObject.put
            // with a null value removes the key, and the key should stay in the payload.
            if (value == null || value == JSONObject.NULL) return JSONObject.NULL
            // Common JSON-safe types pass through unchanged. Any other Number is widened, so a
            // Short 5 becomes 5.0. Maps, Iterables and arrays are rebuilt recursively. Anything
            // else is stored as its toString text.
            return when (value) {
                is JSONObject, is JSONArray, is String, is Boolean, is Int, is Long, is Double, is Float ->
                    value
                is Number -> value.toDouble()
                is Map<*, *> -> {
                    val obj = JSONObject()
                    for ((k, v) in value) {
                        // JSON keys must be strings, so null keys are dropped and other keys use
                        // toString; an Int key 1 becomes "1".
                        if (k != null) {
                            obj.put(k.toString(), toJsonValue(v))
                        }
                    }
                    obj
                }
                is Iterable<*> -> {
                    val arr = JSONArray()
                    for (item in value) arr.put(toJsonValue(item))
                    arr
                }
                is Array<*> -> {
                    val arr = JSONArray()
                    for (item in value) arr.put(toJsonValue(item))
                    arr
                }
                else -> value.toString()
            }
        }
    }

    /**
     * Only the first non-empty response sets the result. Later calls are logged and ignored, so
     * the result cannot be overwritten.
     */
    private var responseReceived = false
    /**
     * Set from the "enable_debug_logs" extra at the start of onCreate and false until then, so
     * logging stays silent unless the caller turns it on.
     */
    private var debugLogsEnabled = false

    // Logging only happens when enabled by the caller and the app is debuggable.
    private fun logDebug(message: String) {
        if (!debugLogsEnabled) return
        try {
            // Logs are written only when the flag is on and the app is debuggable. If reading the
            // flags throws, nothing is logged.
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) return
        } catch (_: Exception) {
            return
        }
        Log.d("AlraraCheckoutActivity", message)
    }

    private fun logWarning(message: String) {
        if (!debugLogsEnabled) return
        try {
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) return
        } catch (_: Exception) {
            return
        }
        Log.w("AlraraCheckoutActivity", message)
    }

    private fun logError(message: String, throwable: Throwable) {
        if (!debugLogsEnabled) return
        try {
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) return
        } catch (_: Exception) {
            return
        }
        Log.e("AlraraCheckoutActivity", message, throwable)
    }

    override fun onCheckoutResponse(data: Map<String, Any?>) {
        // An empty payload does not set responseReceived, so a later non-empty response can still
        // complete the checkout.
        if (data.isEmpty()) {
            logWarning("onCheckoutResponse received empty payload. Ignoring.")
            return
        }
        if (responseReceived) {
            val status = data["status"]
            logWarning("Duplicate onCheckoutResponse received. Ignoring. status=${status?.toString()} keys=${data.keys}")
            return
        }
        responseReceived = true

        val status = data["status"]
        logDebug("onCheckoutResponse received. status=${status?.toString()} keys=${data.keys}")

        val resultJson = try {
            // A Map always converts to a JSONObject. If conversion throws, resultJson is null, the
            // extra is omitted and the result is still RESULT_OK.
            val jsonValue = toJsonValue(data)
            (jsonValue as? JSONObject ?: JSONObject()).toString()
        } catch (e: Exception) {
            logWarning("Failed to convert callback map to JSON: ${e.message}")
            null
        }

        val len = resultJson?.length ?: 0
        // The log preview is capped at 200 characters plus an ellipsis. A 350-character JSON logs
        // len=350 and only its first 200 characters.
        val prefix = when {
            resultJson.isNullOrEmpty() -> ""
            resultJson.length <= 200 -> resultJson
            else -> resultJson.substring(0, 200) + "…"
        }
        logDebug("Setting Activity result JSON. len=$len prefix=$prefix")

        val resultIntent = Intent().apply {
            // The caller can receive RESULT_OK with no JSON extra, so it must handle the extra
            // being absent.
            if (!resultJson.isNullOrEmpty()) {
                putExtra(EXTRA_RESULT_JSON, resultJson)
            }
        }

        // The result must be set before finish so that it is delivered to the caller.
        setResult(Activity.RESULT_OK, resultIntent)
        try {
            if (!isFinishing) finish()
        } catch (_: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve checkout parameters from the intent extras.
        try {
            // Read first so that every later log call in onCreate follows the caller's choice.
            debugLogsEnabled = intent.getBooleanExtra("enable_debug_logs", false)
            val orderToken = intent.getStringExtra("order_token")
            // Missing optional codes become empty strings rather than nulls before they are passed
            // to the options builder.
            val paymentModeCode = intent.getStringExtra("payment_mode_code") ?: ""
            val bankCode = intent.getStringExtra("bank_code") ?: ""
            val walletCode = intent.getStringExtra("wallet_code") ?: ""
            val paymentFlow = intent.getStringExtra("payment_flow") ?: ""
            val appCode = intent.getStringExtra("app_code") ?: ""

            // Without a token the activity finishes without calling setResult, so the caller gets
            // Android's default RESULT_CANCELED with no data.
            if (!orderToken.isNullOrEmpty()) {
                try {
                    logDebug(
                        "Starting checkout. orderTokenLen=${orderToken.length} " +
                            "paymentModeCode=$paymentModeCode bankCode=$bankCode walletCode=$walletCode " +
                            "paymentFlow=$paymentFlow appCode=$appCode"
                    )
                    // Create the options for the checkout.
                    val options = AlraraCheckoutOptions.Builder()
                        .setOrderToken(orderToken)
                        .setPaymentModeCode(paymentModeCode)
                        .setBankCode(bankCode)
                        .setPaymentFlow(paymentFlow)
                        .setWalletCode(walletCode)
                        .build()

                    // Initialize the SDK.
                    AlraraCheckoutSDK.getInstance().init(this@AlraraCheckoutActivity, appCode)

                    // The SDK is initialized with the app code and this activity just before this
                    // call, and checkout runs only after that init.
                    AlraraCheckoutSDK.getInstance().checkout(options)

                } catch (e: Exception) {
                    logError("Error starting native checkout: ${e.message}", e)
                    finish()
                }
            } else {
                logWarning("Missing order token. Finishing activity.")
                finish()
            }
        } catch (e: Exception) {
            logError("Error in onCreate: ${e.message}", e)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean up resources if needed
        try {
            // Runs on every destroy, including early finishes where checkout never started. Any
            // exception is swallowed so teardown continues.
            AlraraCheckoutSDK.getInstance().cleanup()
        } catch (_: Exception) {}
    }
}
