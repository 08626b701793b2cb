/*
 * Pairs an HTTP status with its body. The companion builds POST and GET calls on an ApiClient, and
 * only POST sends a body.
 */
package network

/** An API answer: HTTP status and body. */
class ValidationResult(val code: Int, val body: String?) {
    val isSuccess: Boolean
        get() = code in 200..299

    companion object {
        @JvmStatic
        fun post(client: ApiClient, url: String, payload: String, headers: Map<String, String>): ValidationResult =
            client.execute("POST", url, payload, headers)

        @JvmStatic
        fun get(flags: Int, client: ApiClient, url: String, headers: Map<String, String>): ValidationResult =
            client.execute("GET", url, null, headers)
    }
}
