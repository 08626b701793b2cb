// Stand-in for the Alrara API and its checkout pages (an outside host no run may call): on 127.0.0.1, it holds
// orders, issues their order tokens, answers the order update and transaction enquiry, keeps the SDK's events
// and serves the checkout page whose pay links mark the order paid or failed and redirect to the response URL.
package servers

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class AlraraApiServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val secret = java.util.UUID.randomUUID().toString().toByteArray()

    /** Orders by order id: the JSON the API answers with, its "status" kept up to date. */
    val orders = ConcurrentHashMap<String, JSONObject>()

    /** Every event the SDK posted, in arrival order. */
    val events = CopyOnWriteArrayList<JSONObject>()

    /** The base URL to give `initialize` as api_base_url. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, JSONObject().put("error", JSONObject().put("alrara_merchant_message", e.toString())).toString())
            }
        }
        server.start()
    }

    /** Holds an order (order_id, sub_merchant_id, amount, currency), status CREATED. */
    fun addOrder(order: JSONObject) {
        orders[order.getString("order_id")] = JSONObject(order.toString()).put("status", "CREATED")
            .put("invoice_id", "INV-" + order.getString("order_id"))
    }

    /** An order token (a JWT signed with this server's key) for the order id and sub-merchant id. */
    fun issueToken(orderId: String, subMerchantId: String): String {
        val header = b64(JSONObject().put("alg", "HS256").put("typ", "JWT").toString().toByteArray())
        val payload = b64(JSONObject().put("order_id", orderId).put("sub_merchant_id", subMerchantId).toString().toByteArray())
        return "$header.$payload.${b64(sign("$header.$payload"))}"
    }

    private fun b64(bytes: ByteArray) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun sign(text: String) = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())

    /** The order id of a token this server signed, or null. */
    private fun tokenOrder(token: String?): String? {
        val parts = token?.split(".")?.takeIf { it.size == 3 } ?: return null
        if (!b64(sign("${parts[0]}.${parts[1]}")).equals(parts[2])) return null
        return JSONObject(String(java.util.Base64.getUrlDecoder().decode(parts[1]))).optString("order_id").ifEmpty { null }
    }

    private fun error(exchange: HttpExchange, code: Int, message: String) =
        send(exchange, code, JSONObject().put("error", JSONObject().put("alrara_merchant_message", message)).toString())

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        when {
            path == "/api/v3/sdk-events" && method == "POST" -> {
                events.add(JSONObject(body))
                send(exchange, 200, "{}")
            }
            path == "/api/v3/order" && method == "PATCH" || path == "/api/v3/transaction-enquiry" && method == "POST" -> {
                val orderId = JSONObject(body).optString("order_id")
                val order = orders[orderId]
                when {
                    tokenOrder(bearer) != orderId -> error(exchange, 401, "Invalid order token")
                    order == null -> error(exchange, 404, "Order $orderId not found")
                    path.endsWith("order") -> send(exchange, 200, order.toString())
                    else -> send(exchange, 200, JSONObject().put("order", order).toString())
                }
            }
            path == "/web/checkout" && method == "GET" -> {
                val token = query(exchange, "token")
                val order = tokenOrder(token)?.let { orders[it] } ?: return error(exchange, 404, "Unknown order")
                val mode = query(exchange, "payment_mode").orEmpty()
                send(exchange, 200, "<html><body><h1>Pay ${order.opt("amount")} ${order.opt("currency")} $mode</h1>" +
                    "<a id=\"pay\" href=\"/web/pay?token=$token&result=PAID\">Pay</a> " +
                    "<a id=\"fail\" href=\"/web/pay?token=$token&result=FAILED\">Fail</a></body></html>", "text/html")
            }
            path == "/web/pay" && method == "GET" -> {
                val orderId = tokenOrder(query(exchange, "token")) ?: return error(exchange, 401, "Invalid order token")
                val order = orders[orderId] ?: return error(exchange, 404, "Order $orderId not found")
                val status = if (query(exchange, "result") == "PAID") "PAID" else "FAILED"
                order.put("status", status)
                val response = JSONObject().put("order_id", orderId).put("status", status)
                    .put("amount", order.opt("amount")).put("transaction_id", "TXN-$orderId")
                    .put("error_code", if (status == "PAID") JSONObject.NULL else "PAYMENT_DECLINED")
                exchange.responseHeaders.add("Location", url + "web/checkout-response?response=" + URLEncoder.encode(response.toString(), "UTF-8"))
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
            }
            else -> error(exchange, 404, "No route for $method $path")
        }
    }

    private fun query(exchange: HttpExchange, name: String): String? =
        exchange.requestURI.rawQuery?.split("&")?.map { it.split("=", limit = 2) }
            ?.firstOrNull { it[0] == name }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }

    private fun send(exchange: HttpExchange, code: Int, text: String, type: String = "application/json") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        exchange.close()
    }

    override fun close() = server.stop(0)
}
