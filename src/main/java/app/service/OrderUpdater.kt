/*
 * Sends an authenticated PATCH to the order endpoint to update one order. The JSON body is built
 * from the constructor fields and sent with the service's default headers plus a bearer token. The
 * reply is parsed into a RawApiResponse and then mapped into an ApiResult.
 */
package app.service

import api.ApiService
import http.Logger2
import json.JsonMapper

import android.util.Log

import org.json.JSONObject

import tech.alrara.coreapisdk.api.ApiResult
import tech.alrara.coreapisdk.api.models.responses.OrderResponse
import tech.alrara.coreapisdk.core.constants.ServiceConstants

class OrderUpdater(
    private val callbackMode: String,
    private val referrerPlatform: String,
    private val orderId: String,
    private val service: ApiServiceHolder,
    private val accessToken: String,
) {
    suspend fun update(): ApiResult<OrderResponse?> {
        val requestBody = JSONObject().apply {
            // The callback_mode key is left out entirely when the value is empty.
            if (callbackMode.isNotEmpty()) put("callback_mode", callbackMode)
            put("referrer_platform", referrerPlatform)
            put("order_id", orderId)
            put("referrer_platform_version", "4.0.13")
        }.toString()

        val apiService = service.apiService
        val url = ServiceConstants.BASE_URL + "api/v3/order"
        // Since map plus lets later entries win, this replaces any default Authorization entry.
        val authorization = "Bearer $accessToken"
        val raw: RawApiResponse = try {
            // Default headers of the service, extended by the authorization header
            val headers = apiService.defaultHeaders + mapOf("Authorization" to authorization)
            ApiService.parseResponse(Logger2.request("PATCH", headers, url, requestBody))
        } catch (e: Exception) {
            Log.e("CoreAppWebService", "updateOrder error: ${e.message}", e)
            RawApiResponse(-1, e.message ?: "Unknown error", null, null)
        }

        // Data is null when there is no JSON body or the mapper yields something other than
        // OrderResponse.
        return ApiResult(
            raw.body?.let { JsonMapper.fromJson(it, OrderResponse::class.java) } as? OrderResponse,
            raw.code, raw.message, raw.rawBodyString,
        )
    }
}
