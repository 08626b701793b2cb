/*
 * Sends a batch of event JSON strings as one POST to the event endpoint, authorised with the
 * bearer token.
 */
package upload

import event.sync.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import network.ValidationResult
import org.json.JSONArray
import org.json.JSONObject
import urls.UrlBuilder

object EventUploader {
    /** Posts one batch of event JSON strings, in order, to the SDK's event endpoint. */
    @JvmStatic
    suspend fun upload(objectFactory: AppContextHolder, token: String, events: Array<String>) {
        // Each string is parsed as an object, so a malformed one throws before any request is
        // made; the order of events is kept.
        val body = JSONObject().put("events", JSONArray(events.map { JSONObject(it) })).toString()
        val url = UrlBuilder.build(objectFactory, "/apis/pg", "/events/v1/batch")
        // The post runs on the IO dispatcher, and the caller suspends until it answers.
        val result = withContext(Dispatchers.IO) {
            ValidationResult.post(Logger2.apiClient(objectFactory), url, body, mapOf("Authorization" to "Bearer $token"))
        }
        Logger2.debug("EventIng", "event batch of ${events.size} sent, status = ${result.code}", null)
    }
}
