/*
 * Makes one blocking OkHttp call per request, with a 15-second connect timeout and a 30-second
 * read timeout. The body is sent with the media type from the Content-Type header, JSON when that
 * header is missing. The response is closed after its code, message and body text are read.
 */
package http

import app.service.HttpResponse
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The core API's HTTP client (OkHttp, for PATCH). */
object Logger2 {
    private val client = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    @JvmStatic
    fun request(method: String, headers: Map<String, String>, url: String, body: String?): HttpResponse {
        val type = (headers["Content-Type"] ?: "application/json").toMediaType()
        // OkHttp rejects a null body for POST, PUT or PATCH, and any body for GET.
        val builder = Request.Builder().url(url).method(method, body?.toRequestBody(type))
        headers.forEach { (k, v) -> builder.header(k, v) }
        // execute blocks the calling thread, so this must run off the main thread.
        client.newCall(builder.build()).execute().use { r ->
            return HttpResponse(r.code, r.message, r.body?.string())
        }
    }
}
