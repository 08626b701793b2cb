/*
 * Supplies the headers for core API calls and wraps each HTTP response together with its body
 * parsed as JSON.
 */
package api

import app.service.HttpResponse
import app.service.RawApiResponse
import org.json.JSONObject

/** The core API's HTTP service: the headers every call sends, and how an answer is read. */
class ApiService(
    private val deviceFingerPrint: String,
    private val deviceInfo: String,
    private val appCode: String?,
) {
    /** From the device details by key: fingerPrint, user_agent (the device info). */
    constructor(info: Map<String, String>) : this(info.getValue("fingerPrint"), info.getValue("user_agent"), null)

    /**
     * Rebuilt on each read; a null app code is sent as an empty value and is never dropped.
     */
    val defaultHeaders: Map<String, String>
        get() = mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json",
            "X-Device-Fingerprint" to deviceFingerPrint,
            "X-Device-Info" to deviceInfo,
            "X-App-Code" to (appCode ?: ""),
        )

    companion object {
        /** The body parsed as a JSON object, or null when it is empty or no object. */
        @JvmStatic
        fun parseResponse(response: HttpResponse): RawApiResponse {
            val json = try {
                // A null or blank body skips parsing; a body that is not a JSON object throws
                // inside JSONObject and is caught.
                response.body?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
            } catch (_: Exception) {
                null
            }
            // The raw body is passed along even when json is null.
            return RawApiResponse(response.code, response.message, response.body, json)
        }
    }
}
