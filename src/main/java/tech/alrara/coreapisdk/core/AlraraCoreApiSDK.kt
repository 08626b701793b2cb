/*
 * Serves as the single entry point for the checkout's API calls and its event logging.
 * initialiseAPISDK must run first: it sets the shared base URL and replaces the service whose
 * device headers every call uses. Each order or enquiry call wraps the current service in a new
 * holder and delegates to a one-shot updater or fetcher. Events are posted on one background
 * thread.
 */
package tech.alrara.coreapisdk.core

import android.content.Context
import android.util.Log
import api.ApiService
import app.service.ApiServiceHolder
import app.service.OrderUpdater
import app.service.TransactionEnquiryFetcher
import http.Logger2
import java.util.concurrent.Executors
import org.json.JSONObject
import tech.alrara.coreapisdk.api.ApiResult
import tech.alrara.coreapisdk.api.models.responses.OrderResponse
import tech.alrara.coreapisdk.api.models.responses.transaction_enquiry.TransactionEnquiryResponseVo
import tech.alrara.coreapisdk.core.constants.ServiceConstants

/**
 * The core API SDK: the Alrara API calls of the checkout (order update, transaction enquiry) and
 * its event log. initialiseAPISDK sets the base URL and the device headers.
 */
class AlraraCoreApiSDK private constructor() {
    /**
     * Built with empty device values until initialiseAPISDK replaces it.
     */
    private var service = ApiService("", "", null)
    /**
     * One daemon thread sends the events one at a time, in submission order, without keeping the
     * process alive.
     */
    private val eventSender = Executors.newSingleThreadExecutor { r -> Thread(r, "alrara-events").apply { isDaemon = true } }

    fun initialiseAPISDK(baseUrl: String, deviceFingerPrint: String, deviceInfo: String, appCode: String?) {
        // Adds a missing trailing slash, so a base "b" becomes "b/" and relative paths such as
        // "api/v3/sdk-events" append cleanly.
        ServiceConstants.BASE_URL = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        service = ApiService(deviceFingerPrint, deviceInfo, appCode)
    }

    suspend fun updateOrder(
        token: String,
        orderId: String,
        callbackMode: String = "callback_mobile",
        referrerPlatform: String = "android",
    ): ApiResult<OrderResponse?> = OrderUpdater(callbackMode, referrerPlatform, orderId, ApiServiceHolder(service), token).update()

    suspend fun getTransactionEnquiry(
        token: String,
        orderId: String,
        invoiceId: String,
        transactionId: String,
    ): ApiResult<TransactionEnquiryResponseVo?> =
        TransactionEnquiryFetcher(orderId, invoiceId, transactionId, ApiServiceHolder(service), token).fetch()

    /** Posts the event to the API on a background thread; a failure is only logged. */
    fun logEvent(
        context: Context,
        eventName: String,
        orderId: String?,
        token: String?,
        subMerchantId: String?,
        details: Map<*, *>?,
        source: String?,
        sessionId: String?,
        attributes: Map<String, *>?,
    ) {
        // org.json drops a key whose value is null, so a null orderId is left out. Null maps
        // become empty objects, and detail keys are turned into strings.
        val body = JSONObject()
            .put("event_name", eventName)
            .put("order_id", orderId)
            .put("sub_merchant_id", subMerchantId)
            .put("package_name", context.packageName)
            .put("details", JSONObject(details?.mapKeys { it.key.toString() } ?: emptyMap<String, Any?>()))
            .put("attributes", JSONObject(attributes ?: emptyMap<String, Any?>()))
            .put("source", source)
            .put("session_id", sessionId)
            .put("timestamp", System.currentTimeMillis())
            .toString()
        // On a key clash the right-hand map wins, so a non-empty token overrides any default
        // Authorization header.
        val headers = service.defaultHeaders + (if (token.isNullOrEmpty()) emptyMap() else mapOf("Authorization" to "Bearer $token"))
        val url = ServiceConstants.BASE_URL + "api/v3/sdk-events"
        // logEvent returns at once; the body and headers were already fixed on the caller's
        // thread.
        eventSender.execute {
            try {
                Logger2.request("POST", headers, url, body)
            } catch (e: Exception) {
                Log.w("AlraraCoreApiSDK", "event $eventName not sent: ${e.message}")
            }
        }
    }

    companion object {
        private val sdk by lazy { AlraraCoreApiSDK() }

        @JvmStatic
        fun getInstance(): AlraraCoreApiSDK = sdk
    }
}
