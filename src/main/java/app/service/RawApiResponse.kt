/*
 * Parsed HTTP reply holding the status code, the message, and the body both as raw text and as a
 * JSONObject. The fetchers map it into an ApiResult, and failed calls carry code -1 with both
 * bodies null.
 */
package app.service

import org.json.JSONObject

class RawApiResponse(
    val code: Int,
    val message: String,
    val rawBodyString: String?,
    val body: JSONObject?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RawApiResponse) {
            return false
        }
        // All four fields must match for equality, compared in this order.
        if (code != other.code) return false
        if (message != other.message) return false
        if (body != other.body) return false
        if (rawBodyString != other.rawBodyString) return false

        return true
    }

    /**
     * Hashes the same four fields equals checks, so equal replies hash alike.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (rawBodyString?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RawApiResponse(code=$code, message=$message, body=$body, rawBodyString=$rawBodyString)"
    }
}
