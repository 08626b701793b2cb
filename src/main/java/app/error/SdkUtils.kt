/*
 * Builds the three-key error payload returned to merchants, maps internal error type codes onto a
 * merchant message and error code, renders exception stack traces as text, and forwards analytics
 * events to the core API SDK singleton. errorPayloadFor chooses the message and code, then hands
 * them to errorPayload, which adds the same consumer message every time. logEvent does nothing
 * without a context, and any exception from the SDK call goes to logDebug instead of reaching the
 * caller.
 */
package app.error

import android.content.Context
import tech.alrara.coreapisdk.core.AlraraCoreApiSDK

/**
 * Keys keep insertion order in the LinkedHashMap: merchant message, error code, then consumer
 * message. Null arguments are stored as null values.
 */
fun errorPayload(merchantMessage: String?, errorCode: String?): LinkedHashMap<String, String?> {
    return linkedMapOf(
        Pair("alrara_merchant_message", merchantMessage),
        Pair("alrara_error_code", errorCode),
        Pair("alrara_consumer_message", "There is some technical issue, kindly reach out to the merchant")
    )
}

fun errorPayloadFor(errorType: String): LinkedHashMap<String, String?> {
    // Any unknown type falls to the else branch, which gives the same payload as UNKNOWN_001.
    // CHECKOUT_001 and CHECKOUT_002 share one error code, so the code alone cannot tell them
    // apart.
    return when (errorType) {
        "CHECKOUT_001" -> errorPayload("Checkout Failed, reference element is missing", "MERCHANT_SDK_REFERENCE_MISSING")
        "CHECKOUT_002" -> errorPayload("Checkout listener is missing, initialize SDK properly", "MERCHANT_SDK_REFERENCE_MISSING")
        "CHECKOUT_003" -> errorPayload("Checkout options missing, pass a valid option object", "MERCHANT_SDK_OPTIONS_MISSING")
        "CHECKOUT_004" -> errorPayload("Checkout token is missing, pass valid options.token and retry", "MERCHANT_SDK_TOKEN_MISSING")
        "CHECKOUT_005" -> errorPayload("There is some technical issue, kindly reach out to the merchant", "MERCHANT_SDK_ORDERID_MISSING")
        "CHECKOUT_006" -> errorPayload("There is some technical issue, kindly reach out to the merchant", "MERCHANT_SDK_SMID_MISSING")
        "INIT_001" -> errorPayload("SDK Initialise Failed, Pass a valid reference and retry", "MERCHANT_SDK_REFERENCE_INVALID")
        "API_URL_001" -> errorPayload("API URL is null or empty. Please provide a valid environment URL.", "MERCHANT_SDK_ERROR")
        "UNKNOWN_001" -> errorPayload("There seems to be some issue , Please try after sometime.", "MERCHANT_SDK_ERROR")
        else -> errorPayload("There seems to be some issue , Please try after sometime.", "MERCHANT_SDK_ERROR")
    }
}

// Renders the stack trace of the given exception, or of a new one when null, as a string
fun stackTraceToString(e: Exception?): String {
    val exception = e ?: Exception()
    val sw = java.io.StringWriter()
    val pw = java.io.PrintWriter(sw)
    exception.printStackTrace(pw)
    // Closing the PrintWriter flushes the trace into the StringWriter before it is read.
    pw.close()
    return sw.toString()
}

fun logDebug(tag: String, message: String) {
    // Intentionally does nothing
}

/**
 * Logs an event via AlraraCoreApiSDK when a context is given.
 * Failures are passed to [logDebug].
 */
fun logEvent(context: Context?, eventName: String, orderId: String?, token: String?, subMerchantId: String?, extras: Map<String, Any>?) {
    context?.let { ctx ->
        try {
            // The SDK instance is fetched on each call, so an exception from getInstance is caught
            // below as well.
            AlraraCoreApiSDK.getInstance().logEvent(ctx, eventName, orderId, token, subMerchantId, extras, null, null, mapOf(
                "appVersion" to "4.0.13"
            ))
        } catch (e: Exception) {
            logDebug("SDKUtils", "Event logging failed for $eventName: ${e.message}")
        }
    }
}
