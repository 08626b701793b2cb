// Stand-in for the outside host of the online dialog's JSON document (no run may call it): on 127.0.0.1,
// GET /dialog answers the document it holds, or 404 while it holds none.
package servers

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class OnlineDialogServer(@Volatile var document: String?) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The URL to put in the setting onlinedialog.api. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/dialog"

    init {
        server.createContext("/dialog") { exchange ->
            val body = document?.takeIf { exchange.requestMethod == "GET" }?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
