/*
 * Value holder for an HTTP status code, message and optional body text, whose equals compares all
 * three fields.
 */
package app.service

class HttpResponse(val code: Int, val message: String, val body: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HttpResponse) {
            return false
        }
        if (code != other.code) return false
        if (message != other.message) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        // Standard 31-multiplier chaining; a null body contributes 0.
        result = 31 * result + message.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        // The body bytes are always null and add nothing beyond this factor
        return 31 * result
    }

    override fun toString(): String {
        // Always prints bodyBytes=null, matching the extra constant factor applied at the end of
        // hashCode.
        return "HttpResponse(code=$code, message=$message, body=$body, bodyBytes=null)"
    }
}
