package tech.alrara.webviewsdk

import com.miremex.AlraraSteps
import com.miremex.AlraraSteps.Checkout
import com.miremex.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import servers.AlraraApiServer

@RunWith(RobolectricTestRunner::class)
class AlraraCheckoutTest {
    private val server = AlraraApiServer()
    private lateinit var main: MainActivity

    @Before
    fun start() {
        server.addOrder(JSONObject().put("order_id", "ORD-1").put("sub_merchant_id", 101).put("amount", 250.0).put("currency", "INR"))
        AlraraSteps.server = server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.close()

    private fun initialize() =
        assertEquals("success {success=true, message=SDK initialized successfully}", AlraraSteps.call(main, "initialize", mapOf("api_base_url" to server.url)))

    private fun checkout(orderId: String, args: Map<String, Any?> = emptyMap()) =
        Checkout(main, args + ("order_token" to server.issueToken(orderId, "101")))

    @Test
    fun checkoutFromTheChannelToThePaidResult() {
        initialize()
        val screen = checkout("ORD-1", mapOf("payment_mode_code" to "UPI"))
        screen.open()
        screen.pay("pay")
        assertEquals("success {transaction_id=TXN-ORD-1, amount=250, error_code=null, order_id=ORD-1, status=PAID}", screen.finish())
        assertEquals("PAID", server.orders["ORD-1"]!!.getString("status"))
        val names = { server.events.map { it.getString("event_name") } }
        AlraraSteps.idleUntil { "payment_status" in names() }
        assertTrue(names().toString(), names().containsAll(listOf("sdk_initialized", "checkout_initiated", "update_order_payload", "webview_launch", "url_intercepted", "payment_status")))
    }
}
