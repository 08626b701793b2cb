/*
 * Sends an authenticated POST to the transaction-enquiry endpoint for one order, invoice and
 * transaction. The ids form the JSON body, which is sent with the service's default headers plus a
 * bearer token. The parsed RawApiResponse is then mapped into an ApiResult.
 */
package app.service

import api.ApiService
import http.Logger2
import json.JsonMapper

import android.util.Log

import org.json.JSONObject

import tech.alrara.coreapisdk.api.ApiResult
import tech.alrara.coreapisdk.api.models.responses.transaction_enquiry.TransactionEnquiryResponseVo
import tech.alrara.coreapisdk.core.constants.ServiceConstants

class TransactionEnquiryFetcher(
    private val orderId: String,
    private val invoiceId: String,
    private val transactionId: String,
    private val service: ApiServiceHolder,
    private val accessToken: String,
) {
    suspend fun fetch(): ApiResult<TransactionEnquiryResponseVo?> {
        // All three ids are always sent, even when empty.
        val requestBody = JSONObject().apply {
            put("order_id", orderId)
            put("invoice_id", invoiceId)
            put("transaction_id", transactionId)
        }.toString()

        val apiService = service.apiService
        val url = ServiceConstants.BASE_URL + "api/v3/transaction-enquiry"
        // Since map plus lets later entries win, this replaces any default Authorization entry.
        val authorization = "Bearer $accessToken"
        val raw: RawApiResponse = try {
            // Default headers of the service, extended by the authorization header
            val headers = apiService.defaultHeaders + mapOf("Authorization" to authorization)
            ApiService.parseResponse(Logger2.request("POST", headers, url, requestBody))
        } catch (e: Exception) {
            Log.e("CoreAppWebService", "getTransactionEnquiry error: ${e.message}", e)
            RawApiResponse(-1, e.message ?: "Unknown error", null, null)
        }

        // Data is null without a JSON body or when the mapper returns another type.
        return ApiResult(
            raw.body?.let { JsonMapper.fromJson(it, TransactionEnquiryResponseVo::class.java) } as? TransactionEnquiryResponseVo,
            raw.code, raw.message, raw.rawBodyString,
        )
    }
}
