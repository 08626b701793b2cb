/*
 * Wraps an API answer; isSuccessful covers 2xx codes only, so 204 succeeds and 304 does not.
 */
package tech.alrara.coreapisdk.api

/** An API answer: the typed body (null if none), the HTTP code and message, and the raw body. */
class ApiResult<out T>(val data: T?, val code: Int, val message: String, val rawBody: String?) {
    val isSuccessful: Boolean get() = code in 200..299
}
