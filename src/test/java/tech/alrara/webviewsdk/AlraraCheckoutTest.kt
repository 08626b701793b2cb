/*
 * Drives the checkout SDK through MainActivity. call() sends a method and its arguments and
 * returns the reply as a string: success with a map, or error with a code and message. The server
 * holds orders, issues order tokens, records logged events and tracks order status. A Checkout
 * wraps one run: open() starts the screen, and pay(), act() and finish() drive it and give its
 * result. idleUntil() waits for events that arrive later.
 */
package tech.alrara.webviewsdk

import android.content.ComponentName
import android.content.Intent
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import servers.AlraraApiServer
import tech.alrara.alrara_mobile_kit_flutter_webview_sdk.AlraraCheckoutActivity
import tech.alrara.coreapisdk.core.AlraraCoreApiSDK
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

@RunWith(RobolectricTestRunner::class)
class AlraraCheckoutTest {
    private val server = AlraraApiServer()
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // Every test starts with one order, ORD-1, for sub-merchant 101 at 250.0 INR; the offline
        // test shows its status starts as CREATED.
        server.addOrder(JSONObject().put("order_id", "ORD-1").put("sub_merchant_id", 101).put("amount", 250.0).put("currency", "INR"))
        // The helper gets the server before MainActivity is built.
        AlraraSteps.server = server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.close()

    private fun call(method: String, args: Any?) = AlraraSteps.call(main, method, args)

    private fun initialize() =
        assertEquals("success {success=true, message=SDK initialized successfully}", call("initialize", mapOf("api_base_url" to server.url)))

    private fun checkout(orderId: String, args: Map<String, Any?> = emptyMap()) =
        Checkout(main, args + ("order_token" to server.issueToken(orderId, "101")))

    private fun events() = server.events.map { it.getString("event_name") }

    private fun act(screen: Checkout, action: String) = screen.act(JSONObject(action))

    @Test
    fun checkoutFromTheChannelToThePaidResult() {
        initialize()
        val screen = checkout("ORD-1", mapOf("payment_mode_code" to "UPI"))
        screen.open()
        screen.pay("pay")
        // The 250.0 amount comes back as 250, and the server's copy of the order moves to PAID.
        assertEquals("success {transaction_id=TXN-ORD-1, amount=250, error_code=null, order_id=ORD-1, status=PAID}", screen.finish())
        assertEquals("PAID", server.orders["ORD-1"]!!.getString("status"))
        // Events reach the server asynchronously, so the test waits for payment_status.
        // containsAll ignores order and extra events, and the assertion message prints what
        // arrived.
        AlraraSteps.idleUntil { "payment_status" in events() }
        assertTrue(events().toString(), events().containsAll(listOf("sdk_initialized", "checkout_initiated", "update_order_payload", "webview_launch", "url_intercepted", "payment_status")))
        // The order token in a logged URL is masked.
        val launch = server.events.first { it.getString("event_name") == "webview_launch" }.getJSONObject("details").getString("url")
        // Besides the masked token, the launch URL carries the checkout path and the chosen
        // payment mode.
        assertTrue(launch, launch.startsWith(server.url + "web/checkout?token=***&payment_mode=UPI"))
    }

    @Test
    fun errorsThatReachDart() {
        // A checkout before initialize fails with NOT_INITIALIZED, and a null config fails with
        // INVALID_CONFIG. After a good initialize, an empty token fails with INVALID_OPTIONS.
        assertEquals("error NOT_INITIALIZED SDK must be initialized before checkout", call("checkout", mapOf("order_token" to "t")))
        assertEquals("error INVALID_CONFIG Configuration is required", call("initialize", null))
        initialize()
        assertEquals("error INVALID_OPTIONS Order token is required", call("checkout", mapOf("order_token" to "")))
        val first = checkout("ORD-1")
        // While the first checkout is pending, a second one is refused; only the text before " A
        // checkout" is compared.
        assertEquals("error CHECKOUT_IN_PROGRESS", call("checkout", mapOf("order_token" to "t")).substringBefore(" A checkout"))
        first.open()
        // Finishing without waiting for a result reports the checkout as cancelled.
        assertEquals("error CHECKOUT_CANCELLED Checkout cancelled", first.finish(waitForResult = false))
        // The API refuses an order it doesn't hold: the screen's failure payload carries its message.
        val unknown = checkout("ORD-404")
        unknown.open()
        // Even this failure reaches Dart as success, with the error code, consumer message and
        // merchant message inside the map.
        assertTrue(unknown.finish().startsWith("success {alrara_error_code=UNKNOWN_001, alrara_consumer_message=There seems to be some issue , Please try after sometime., alrara_merchant_message=Order ORD-404 not found"))
        // A token without the order claims stops in the SDK.
        val noClaims = Checkout(main, mapOf("order_token" to "a.e30.c"))
        noClaims.open()
        assertTrue(noClaims.finish().contains("alrara_error_code=MERCHANT_SDK_ORDERID_MISSING"))
    }

    @Test
    fun aFailedLaunchDoesNotBlockTheNextCheckout() {
        initialize()
        val host = ComponentName(main, AlraraCheckoutActivity::class.java)
        // With checkActivities on, Robolectric throws when an activity doesn't resolve, so
        // removing the host makes the launch fail.
        shadowOf(main.application).checkActivities(true)
        shadowOf(main.packageManager).removeActivity(host)
        assertTrue(call("checkout", mapOf("order_token" to "t")).startsWith("error CHECKOUT_FAILED"))
        shadowOf(main.packageManager).addActivityIfNotPresent(host)
        // Once the host is back, a new checkout gives no immediate answer instead of an error
        // string, so the failed launch did not leave the SDK busy.
        assertEquals(null, checkout("ORD-1").answer)
    }

    @Test
    fun offlineScreenReportsNoInternet() {
        initialize()
        val screen = checkout("ORD-1")
        // Opening offline finishes the screen. The merchant message is the app's no_internet
        // string, and the order stays CREATED.
        screen.open(online = false)
        AlraraSteps.idleUntil { screen.screen!!.isFinishing }
        assertTrue(screen.screen!!.isFinishing)
        assertTrue(screen.finish().contains("alrara_merchant_message=${main.getString(R.string.no_internet)}"))
        assertEquals("CREATED", server.orders["ORD-1"]!!.getString("status"))
    }

    @Test
    fun screenWithoutOptionsTakesTheBackButton() {
        // The core API is set up directly, and the screen is started with no intent extras.
        AlraraCoreApiSDK.getInstance().initialiseAPISDK(server.url, "device", "info", null)
        val screen = Robolectric.buildActivity(AlraraCheckoutMainActivity::class.java).setup().get()
        screen.onBackPressedDispatcher.onBackPressed()
        // Back is routed through the dispatcher and must reach the page as JavaScript containing
        // device_back_initiated.
        assertTrue(shadowOf(screen.webView).lastEvaluatedJavascript.contains("device_back_initiated"))
    }

    @Test
    fun initFromASecondHostLeavesOneResultReceiver() {
        initialize()
        checkout("ORD-1").open()
        val host = Intent(main, AlraraCheckoutActivity::class.java).putExtra("order_token", server.issueToken("ORD-1", "101"))
        // A second host started with its own token must not add a second PaymentResult receiver.
        Robolectric.buildActivity(AlraraCheckoutActivity::class.java, host).setup()
        assertEquals(1, shadowOf(main.application).registeredReceivers.count { it.intentFilter.hasAction("PaymentResult") })
    }

    @Test
    fun upiAppsAreListedWhenThePageHasLoaded() {
        // The app is installed before initialize. The page is told its package, and its activity
        // class as the app name.
        AlraraSteps.installUpiApp(main, "in.demo.upi")
        initialize()
        val screen = checkout("ORD-1")
        screen.open()
        assertTrue(shadowOf(screen.webView).lastEvaluatedJavascript.startsWith(
            "window.alrara_web.UPIIntentAvailable(JSON.stringify({\"UPIApps\":[{\"upi_app_name\":\"in.demo.upi.PayActivity\",\"package_name\":\"in.demo.upi\"}]}))"))
        assertEquals(View.VISIBLE, screen.webView.visibility)
    }

    @Test
    fun upiIntentGivesThePageTheEnquiredStatus() {
        AlraraSteps.installUpiApp(main, "in.demo.upi")
        initialize()
        val screen = checkout("ORD-1")
        screen.open()
        // With the UPI payload naming the installed app, the page gets a close response together
        // with the enquired status PAID.
        assertTrue(act(screen, """{"upi": {"url": "upi://pay?pa=m@demo&am=250", "package_name": "in.demo.upi", "transaction_id": "T1"}, "app_pays": "pay"}""")
            .endsWith("""page got window.postMessage("{\"sdk_upi_intent_response\":\"close\",\"sdk_transaction_enquiry_response\":\"PAID\"}", '*');"""))
    }

    @Test
    fun upiIntentsThatStartNoApp() {
        initialize()
        val screen = checkout("ORD-1")
        screen.open()
        val close = """page got window.postMessage("{\"sdk_upi_intent_response\":\"close\"}", '*');"""
        // Three intents start no app. A package that isn't installed shows a toast, while
        // malformed upi JSON and a blank package show none. Each one still posts close to the
        // page.
        assertEquals("no UPI app started (toast No UPI app found to handle this request), $close",
            act(screen, """{"upi": {"url": "upi://pay?pa=m@demo", "package_name": "in.absent.upi", "transaction_id": "T2"}}"""))
        assertEquals("no UPI app started (toast null), $close", act(screen, """{"upi": "{not json"}"""))
        assertEquals("no UPI app started (toast null), $close", act(screen, """{"upi": {"url": "upi://pay", "package_name": " ", "transaction_id": "T3"}}"""))
        // Only two of the three cases log exception_thrown, and those events arrive
        // asynchronously.
        AlraraSteps.idleUntil { events().count { it == "exception_thrown" } >= 2 }
        assertEquals(2, events().count { it == "exception_thrown" })
    }

    @Test
    fun backButtonOffTheCheckoutDomainReloadsTheCheckoutPage() {
        initialize()
        val screen = checkout("ORD-1")
        screen.open()
        val page = shadowOf(screen.webView).lastLoadedUrl
        // A back from a URL off the checkout domain loads the checkout page with that URL's
        // step=otp and browserBack=true appended, then posts device_back_initiated to the page.
        assertEquals("back: loaded $page&step=otp&browserBack=true, page got " +
            """window.postMessage("{\"sdk_action\":\"device_back_initiated\",\"source\":\"alrara_android_sdk\"}", '*');""",
            act(screen, """{"back_from": "https://bank.example/acs?step=otp"}"""))
        // The screen stays open after such a back.
        assertTrue(!screen.screen!!.isFinishing)
    }

    @Test
    fun pageLoadErrorsAreRetried() {
        initialize()
        val screen = checkout("ORD-1")
        screen.open()
        // Main-frame errors -2 and -8 each reload once, and -6 does not reload. A -2 outside the
        // main frame does not reload either. All four cases log webview_failed.
        assertEquals("load error -2: reloaded 1 time(s)", act(screen, """{"load_error": -2}"""))
        assertEquals("load error -8: reloaded 1 time(s)", act(screen, """{"load_error": -8}"""))
        assertEquals("load error -6: reloaded 0 time(s)", act(screen, """{"load_error": -6}"""))
        assertEquals("load error -2: reloaded 0 time(s)", act(screen, """{"load_error": -2, "main_frame": false}"""))
        AlraraSteps.idleUntil { events().count { it == "webview_failed" } == 4 }
        assertEquals(4, events().count { it == "webview_failed" })
    }
}
