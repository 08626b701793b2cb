// Stand-in for the B2B payment SDK's API host (no run may call it): on 127.0.0.1, it pays the orders it holds, gives
// their encryption keys and keeps the event batches it is sent.
package servers

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64

/** [orders]: order token to amount in paise. */
class B2bApiServer(private val orders: Map<String, Long>) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The event batches received, in order, each with its events. */
    val batches: MutableList<JSONArray> = java.util.Collections.synchronizedList(ArrayList())

    /** Transactions made: id to their pay request. */
    val transactions = java.util.concurrent.ConcurrentHashMap<String, JSONObject>()

    /** The URL to put in the setting b2b.api.base_url. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.bufferedReader().readText()
            val token = exchange.requestHeaders.getFirst("Authorization")?.substringAfter("Bearer ")
            when {
                path.endsWith("/events/v1/batch") -> {
                    batches.add(JSONObject(body).getJSONArray("events"))
                    answer(exchange, 200, JSONObject().put("success", true))
                }
                token == null || token !in orders -> answer(exchange, 401, failure("AUTHORIZATION_FAILED"))
                path.endsWith("/payments/v2/sdk/encryption-key") -> answer(exchange, 200, success(JSONObject().put("key", keyOf(token))))
                path.endsWith("/v2/sdk/pay") -> pay(exchange, token, JSONObject(body))
                else -> answer(exchange, 404, failure("NOT_FOUND"))
            }
        }
        server.start()
    }

    /** A UPI intent payment answers the intent to launch; a card payment is completed at once. */
    private fun pay(exchange: HttpExchange, token: String, request: JSONObject) {
        val mode = request.optJSONObject("paymentMode") ?: return answer(exchange, 400, failure("BAD_REQUEST"))
        val id = "T" + (transactions.size + 1)
        val data = JSONObject().put("transactionId", id).put("amount", orders[token])
        when (mode.optString("type")) {
            "UPI_INTENT" -> data.put("state", "PENDING")
                .put("intentUrl", "upi://pay?pa=merchant@bank&am=${orders[token]!! / 100.0}&tr=$id")
            "CARD" -> data.put("state", "COMPLETED")
            else -> return answer(exchange, 400, failure("PAYMENT_MODE_NOT_SUPPORTED"))
        }
        transactions[id] = request
        answer(exchange, 200, success(data))
    }

    private fun keyOf(token: String): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(token.toByteArray()))

    private fun success(data: JSONObject) = JSONObject().put("success", true).put("code", "SUCCESS").put("data", data)

    private fun failure(code: String) = JSONObject().put("success", false).put("code", code)

    private fun answer(exchange: HttpExchange, status: Int, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
