/*
 * Robolectric tests of B2bPgActivity through B2bScreen, which starts the activity with an order
 * token and payment JSON, waits on the looper, and runs a local server that records transactions
 * and event batches. The tests cover a UPI intent payment, failures from an unknown order and a
 * bad card, the web page's app-intent and merchant-service bridge calls, and the back-button
 * confirmation. JUnit makes a new instance per test, so each test gets a fresh screen, closed
 * afterwards.
 */
package com.valdano.intent.sdk.ui.b2bPg

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Looper
import bridge.BridgeHandler
import event.sync.AppContextHolder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ui.webview.WebViewFragment

@RunWith(RobolectricTestRunner::class)
class B2bPgActivityTest {
    private val screen = B2bScreen()

    @After
    fun tearDown() = screen.close()

    /**
     * Payment JSON whose data.intentUrl points at the server's /page; passed as cached, it makes
     * the activity show that page in a WebViewFragment, as the tests below expect.
     */
    private fun page() = JSONObject().put("data", JSONObject().put("intentUrl", screen.server.url + "/page")).toString()

    /** The first event named [name] that the queue has sent or still holds. */
    private fun event(name: String): JSONObject? {
        var found: JSONObject? = null
        screen.await {
            // Queued events are read from shared preferences and split on the store's separator,
            // with blank pieces dropped.
            val held = RuntimeEnvironment.getApplication().getSharedPreferences("sdk_event_store", 0).getString("1bca992e", null)
                .orEmpty().split("@%#").filter { it.isNotBlank() }.map(::JSONObject)
            val sent = screen.server.batches.toList().flatMap { b -> List(b.length()) { b.getJSONObject(it) } }
            // Sent events come before held ones, so an event found in both is taken from what the
            // server received.
            found = (sent + held).firstOrNull { it.getString("eventName") == name }
            // await keeps polling until the event appears; found stays null if await gives up.
            found != null
        }
        return found
    }

    private fun response(activity: Activity) =
        JSONObject(shadowOf(activity).resultIntent.getStringExtra("B2B_PG_Response")!!)

    @Test
    fun upiIntentPaymentLaunchesTheAppAndHandsBackItsResult() {
        val activity = screen.start("ORDER-1", """{"type":"UPI_INTENT"}""")
        // The app is started only after a server round trip, which records transaction T1, so the
        // start is awaited rather than read at once.
        assertTrue(screen.await { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val launched = shadowOf(activity).nextStartedActivityForResult
        // The link is built from the server's answer for ORDER-1, including transaction id T1.
        assertEquals("upi://pay?pa=merchant@bank&am=250.0&tr=T1", launched.intent.dataString)
        assertEquals("UPI_INTENT", screen.server.transactions["T1"]!!.getJSONObject("paymentMode").getString("type"))

        // Handing back the app's result finishes the activity at once, passing its Status extra
        // through with RESULT_OK.
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("SUCCESS", shadowOf(activity).resultIntent.getStringExtra("Status"))
    }

    @Test
    fun failedPayCallsAndBadCardsEndWithTheError() {
        // An order the server doesn't know ends in RESULT_CANCELED with code AUTHORIZATION_FAILED.
        val unknown = screen.start("ORDER-X", """{"type":"UPI_INTENT"}""")
        assertTrue(screen.await { unknown.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).resultCode)
        assertEquals("AUTHORIZATION_FAILED", response(unknown).getString("code"))

        // An empty card number fails validation before any transaction is created, as the empty
        // transactions map confirms.
        val card = screen.start("ORDER-1", """{"type":"CARD","card":{"number":"","cvv":"123"}}""")
        assertTrue(screen.await { card.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).resultCode)
        assertEquals("VALIDATION_FAILED", response(card).getString("code"))
        assertFalse(event("VALIDATE_CARD_INFO_SDK_FINAL_RESPONSE_SENT")!!.getBoolean("isCardValidationSuccess"))
        assertTrue(screen.server.transactions.isEmpty())
    }

    @Test
    fun pageAppIntentCallGetsItsCallback() {
        // With cached set, the activity loads the page in a WebViewFragment; the fragment is
        // awaited before its WebView is read.
        val activity = screen.start("ORDER-1", """{"type":"UPI_INTENT"}""", cached = page())
        screen.await { activity.supportFragmentManager.fragments.isNotEmpty() }
        val webView = (activity.supportFragmentManager.fragments[0] as WebViewFragment).webView
        assertEquals(screen.server.url + "/page", shadowOf(webView).lastLoadedUrl)
        // The activity registered an HttpResponseCache in AppContextHolder under the class's
        // canonical name.
        assertNotNull(AppContextHolder.lookup<HttpResponseCache>(HttpResponseCache::class.java.canonicalName))
        val sdk = shadowOf(webView).getJavascriptInterface("NativeSDK") as BridgeHandler

        // While no activity resolves the upi link, the call reports APP_INTENT_LAUNCH_FAILED to
        // the page.
        sdk.invokeAppIntent("s-1", "upi://pay?tr=T7", null, "onApp")
        screen.await { shadowOf(webView).lastEvaluatedJavascript != null }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("APP_INTENT_LAUNCH_FAILED"))

        val app = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?tr=T7"))
        // Registering a resolver for exactly this Intent makes the second call start it and report
        // success.
        shadowOf(activity.packageManager).addResolveInfoForIntent(app, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.upi.app"; name = "Pay" }
        })
        sdk.invokeAppIntent("s-1", "upi://pay?tr=T7", null, "onApp")
        screen.await { shadowOf(webView).lastEvaluatedJavascript.contains("APP_INTENT_LAUNCH_SUCCESS") }
        val launched = shadowOf(activity).nextStartedActivityForResult
        // A null result Intent is handed back, so the callback gets 'null' for its first two
        // arguments, then the call id s-1.
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, null)
        screen.await { shadowOf(webView).lastEvaluatedJavascript.contains("RESULT_OK") }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("javascript:onApp('null'  , 'null' , 's-1' , '"))
        assertEquals("onApp", event("CALLBACK_RETURNED_TO_WEB_FROM_ACTIVITY_RESULT")!!.getString("callback"))
    }

    @Test
    fun merchantServiceIsNotBoundWithoutATrustedSignature() {
        val activity = screen.start("ORDER-1", """{"type":"UPI_INTENT"}""", cached = page())
        screen.await { activity.supportFragmentManager.fragments.isNotEmpty() }
        val webView = (activity.supportFragmentManager.fragments[0] as WebViewFragment).webView
        (shadowOf(webView).getJavascriptInterface("NativeSDK") as BridgeHandler).bindMerchantService("s-2", "onBind", "status", "{}")
        // Without a trusted signature, binding is refused: the page gets
        // PACKAGE_SIGNATURE_MISMATCHED and no service is started.
        assertTrue(screen.await { shadowOf(webView).lastEvaluatedJavascript?.contains("PACKAGE_SIGNATURE_MISMATCHED") == true })
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("javascript:onBind('null'  , 'null' , 's-2' , "))
        assertTrue(shadowOf(activity).nextStartedService == null)
    }

    @Test
    fun backButtonAsksBeforeFinishing() {
        val activity = screen.start("ORDER-X", """{"type":"UPI_INTENT"}""", cached = page())
        // Back shows a confirmation dialog instead of finishing.
        activity.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Do you want to cancel the payment?", shadowOf(dialog).message)
        // The negative button keeps the activity running; after a second back press, the positive
        // button finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(screen.await { activity.isFinishing })
    }
}
