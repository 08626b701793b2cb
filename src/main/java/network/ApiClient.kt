/*
 * Sends one HTTP request with HttpURLConnection and returns its status and body as a
 * ValidationResult. The finally block disconnects even when a step throws, and such exceptions
 * reach the caller.
 */
package network

import java.net.HttpURLConnection
import java.net.URL

/** The SDK's HTTP client. */
class ApiClient {
    fun execute(method: String, url: String, body: String?, headers: Map<String, String>): ValidationResult {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            // Timeouts are in milliseconds: 15 seconds to connect and 30 seconds to read.
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            // Set before the caller's headers, so a Content-Type in headers overrides it.
            connection.setRequestProperty("Content-Type", "application/json")
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (body != null) {
                connection.doOutput = true
                // Kotlin's toByteArray encodes the body as UTF-8.
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            // Statuses of 400 and above are read from errorStream, which can be null and then
            // gives a null body; for example, a 404 yields code 404 with the error text or null.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            return ValidationResult(code, stream?.bufferedReader()?.use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
