/*
 * Drives a checkout SDK's Flutter plugin end to end under Robolectric. run dispatches one step,
 * call sends a plain method-channel call and waits for its reply, and Checkout follows one
 * checkout through its two activities. A checkout goes in a fixed order: the constructor sends the
 * call and captures the Intent MainActivity starts; open builds the host and payment activities
 * from the Intents they start; act and pay imitate the page, the user and installed apps; finish
 * hands the host's result back to MainActivity and tears the activities down. The server field is
 * shared by all steps and replaced on each server step.
 */
package com.miremex

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import io.flutter.plugin.common.MethodChannel
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import servers.AlraraApiServer
import tech.alrara.alrara_mobile_kit_flutter_webview_sdk.AlraraCheckoutActivity
import tech.alrara.webviewsdk.R
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

/**
 * Launcher steps of the Alrara checkout, playing Dart, Android and the browser:
 * {"do": "alrara-server", "orders": [{order_id, sub_merchant_id, amount, currency}]} starts the stand-in API;
 * {"do": "alrara-initialize", "args": {...}} calls initialize with api_base_url = the stand-in;
 * {"do": "alrara-checkout", "order_id", "sub_merchant_id", "args": {...}, "pay": "pay"|"fail"} calls checkout
 * with an order token the stand-in issues, opens the checkout screens, clicks the page's pay link and
 * hands the redirect to the WebView's client; the reply is printed. Its "upi_apps" (package names) are installed
 * first, and its "actions" (see [Checkout.act]) are played on the open screen before paying.
 */
object AlraraSteps {
    const val CHANNEL = "alrara_mobile_kit_flutter_webview_sdk"
    /**
     * Holds the API server of the latest server step; initialize and checkout steps throw on !! if
     * none was started.
     */
    var server: AlraraApiServer? = null

    fun run(step: JSONObject, main: MainActivity) {
        println(">> $step")
        // Defaults to an empty map when the step has no args, so the + below always has a map to
        // add to.
        val args = Launcher.fromJson(step.optJSONObject("args") ?: JSONObject()) as Map<*, *>
        val reply = when (step.getString("do")) {
            "alrara-server" -> {
                // The previous server is closed before a new one replaces it, so only one runs at
                // a time.
                server?.close()
                val api = AlraraApiServer().also { server = it }
                step.optJSONArray("orders")?.let { for (i in 0 until it.length()) api.addOrder(it.getJSONObject(i)) }
                "stand-in Alrara API at ${api.url}, orders ${api.orders.keys}"
            }
            "alrara-initialize" -> call(main, "initialize", args + ("api_base_url" to server!!.url))
            else -> {
                // sub_merchant_id defaults to "101" when the step leaves it out.
                val token = server!!.issueToken(step.getString("order_id"), step.optString("sub_merchant_id", "101"))
                val screen = Checkout(main, args + ("order_token" to token))
                // UPI apps are installed after the checkout call but before open, so they are
                // present when the screens start.
                step.optJSONArray("upi_apps")?.let { for (i in 0 until it.length()) installUpiApp(main, it.getString(i)) }
                screen.open()
                // Prints the script last run on the page and whether the WebView is visible, only
                // when the payment screen opened.
                screen.screen?.let { screen.webView }?.let { println("<< page: ${shadowOf(it).lastEvaluatedJavascript}, shown ${it.visibility == View.VISIBLE}") }
                step.optJSONArray("actions")?.let { for (i in 0 until it.length()) println("<< ${screen.act(it.getJSONObject(i))}") }
                // An empty or missing "pay" makes pay return without doing anything.
                screen.pay(step.optString("pay"))
                // finish returns Dart's reply to the checkout call, which becomes this step's
                // printed reply.
                screen.finish()
            }
        }
        println("<< $reply")
    }

    /** Installs a UPI app: an activity of the package that views upi: links. */
    fun installUpiApp(context: Context, packageName: String) {
        // The activity name is the package plus .PayActivity, so com.example.upi gets
        // com.example.upi.PayActivity; installing the same package twice adds no second activity.
        val component = ComponentName(packageName, "$packageName.PayActivity")
        val pm = shadowOf(context.packageManager)
        pm.addActivityIfNotPresent(component)
        // The filter matches ACTION_VIEW Intents with upi: data in the default and browsable
        // categories, which lets a upi link resolve to this app.
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("upi")
        })
    }

    /**
     * Idles the main looper every 10 ms until done is true or 30 s pass, and returns either way
     * without saying which.
     */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Turns a method-channel reply into one line of text; errorDetails is left out.
     */
    fun reply(result: (String) -> Unit) = object : MethodChannel.Result {
        override fun success(value: Any?) = result("success $value")
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = result("error $errorCode $errorMessage")
        override fun notImplemented() = result("not implemented")
    }

    fun call(main: MainActivity, method: String, args: Any?): String {
        var answer: String? = null
        // The reply lambda stores the text that idleUntil then waits for; flutterEngine must exist
        // or !! throws.
        MethodChannel(main.flutterEngine!!.dartExecutor, CHANNEL).invokeMethod(method, args, reply { answer = it })
        idleUntil { answer != null }
        return answer ?: "no reply"
    }

    /** One checkout call and the screens it opens, driven as Android and the user would. */
    class Checkout(val main: MainActivity, args: Map<*, *>) {
        /**
         * Dart's reply to the checkout call, set by the reply callback; it often arrives only
         * after finish hands the result back.
         */
        var answer: String? = null
        var host: AlraraCheckoutActivity? = null
        var screen: AlraraCheckoutMainActivity? = null
        /**
         * Looked up on each access; throws if the payment screen never opened.
         */
        val webView: WebView get() = screen!!.findViewById(R.id.webview)
        /**
         * The Intent MainActivity started for result in answer to the checkout call, or null if
         * none was started, in which case open does nothing.
         */
        private val started: Intent?
        private val controllers = ArrayList<ActivityController<out Activity>>()

        init {
            MethodChannel(main.flutterEngine!!.dartExecutor, CHANNEL).invokeMethod("checkout", args, reply { answer = it })
            // One idle lets the plugin handle the call and start its activity before the started
            // Intent is read.
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(main).nextStartedActivityForResult?.intent
        }

        /** Starts the SDK's host activity and the payment screen it opens, and waits for the page to be loaded. */
        fun open(online: Boolean = true) {
            val intent = started ?: return
            val hostController = Robolectric.buildActivity(AlraraCheckoutActivity::class.java, intent).also { controllers.add(it) }
            val host = hostController.setup().get().also { host = it }
            // Sets the active network's capabilities: Wi-Fi transport when online, none otherwise.
            // The payment screen built next sees whichever was set.
            val cm = host.application.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { if (online) shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
            // No started Intent means the host opened nothing, so open stops here.
            val screenIntent = shadowOf(host).nextStartedActivity ?: return
            val screen = Robolectric.buildActivity(AlraraCheckoutMainActivity::class.java, screenIntent).also { controllers.add(it) }
                .setup().get().also { screen = it }
            // Robolectric's WebView fetches nothing, so once a URL starting with http is loaded,
            // onPageFinished is called on the client by hand. That call is skipped if the host has
            // finished or no page was loaded.
            idleUntil { host.isFinishing || shadowOf(webView).lastLoadedUrl?.startsWith("http") == true }
            val page = shadowOf(webView).lastLoadedUrl
            if (!host.isFinishing && page != null) shadowOf(webView).webViewClient.onPageFinished(webView, page)
        }

        /** Clicks the page's link with this id, as the browser: the redirect it answers goes to the WebView's client. */
        fun pay(link: String) {
            // Nothing happens if the screen never opened, the link is empty or the host has
            // already finished.
            val page = screen?.takeIf { link.isNotEmpty() && !host!!.isFinishing }?.let { shadowOf(webView).lastLoadedUrl } ?: return
            // Fetches the page over HTTP and finds the link's href by its id; for id="pay"
            // href="/done?x=1" the href is /done?x=1. Throws on !! if no such link exists.
            val href = Regex("id=\"$link\" href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
            // The href is resolved against the page URL and redirects are not followed, so the
            // answer's Location header is what the WebView's client is given.
            val connection = URL(URL(page), href).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            navigate(connection.getHeaderField("Location"))
        }

        /**
         * One thing the page or the user does on the screen: {"upi": <openUpiIntent's argument>, "app_pays": "pay"|"fail"},
         * {"back_from": <URL the page is on>} or {"load_error": <WebViewClient error code>, "main_frame": true|false};
         * returns what followed.
         */
        fun act(action: JSONObject): String {
            val shadow = shadowOf(webView)
            val before = shadow.lastEvaluatedJavascript
            // A script counts as new only if it is a different String object from the one before;
            // because identity is compared, a repeat of identical text still counts.
            val pageGot = { shadow.lastEvaluatedJavascript.takeIf { it !== before } }
            // Toasts are cleared so that the latest toast read below comes from this action.
            ShadowToast.reset()
            when {
                action.has("upi") -> {
                    // The page's JavaScript bridge is called directly, as the page script would
                    // call it.
                    val bridge = shadow.getJavascriptInterface("AlraraSDK") as AlraraCheckoutMainActivity.INimmbleWebViewInterface
                    // Earlier starts are cleared so that the next start read is the one
                    // openUpiIntent made.
                    shadowOf(screen).clearNextStartedActivities()
                    bridge.openUpiIntent(action.get("upi").toString())
                    val upiApp = shadowOf(screen).nextStartedActivityForResult?.intent
                    // With no app started, the action waits for the page to get a new script and
                    // reports the toast.
                    if (upiApp == null) {
                        idleUntil { pageGot() != null }
                        return "no UPI app started (toast ${ShadowToast.getTextOfLatestToast()}), page got ${pageGot()}"
                    }
                    // The link named by app_pays is requested from the page without following
                    // redirects, as the UPI app would; only its status is read.
                    action.optString("app_pays").takeIf { it.isNotEmpty() }?.let { link ->
                        val page = shadow.lastLoadedUrl
                        val href = Regex("id=\"$link\" href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
                        (URL(URL(page), href).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.responseCode
                    }
                    // The app's result is always RESULT_OK with an empty Intent; the wait ends
                    // when a script containing sdk_transaction_enquiry_response reaches the page,
                    // or after 30 s.
                    shadowOf(screen).receiveResult(upiApp, Activity.RESULT_OK, Intent())
                    idleUntil { pageGot()?.contains("sdk_transaction_enquiry_response") == true }
                    return "started ${upiApp.`package`} for ${upiApp.data}, page got ${pageGot()}"
                }
                action.has("back_from") -> {
                    // The URL is loaded first so that the screen is on that page when back is
                    // pressed.
                    webView.loadUrl(action.getString("back_from"))
                    screen!!.onBackPressedDispatcher.onBackPressed()
                    idleUntil { pageGot() != null }
                    return "back: loaded ${shadow.lastLoadedUrl}, page got ${pageGot()}"
                }
                else -> {
                    // The reload count is read before the error, so the difference counts only
                    // reloads that follow this error.
                    val reloads = shadow.reloadInvocations
                    // main_frame defaults to true.
                    shadow.webViewClient.onReceivedError(webView, request(shadow.lastLoadedUrl, action.optBoolean("main_frame", true)), object : WebResourceError() {
                        override fun getErrorCode() = action.getInt("load_error")
                        override fun getDescription() = "load error ${action.getInt("load_error")}"
                    })
                    // Six seconds of looper time pass, so reloads the screen schedules within that
                    // delay run before they are counted.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
                    return "load error ${action.getInt("load_error")}: reloaded ${shadow.reloadInvocations - reloads} time(s)"
                }
            }
        }

        /**
         * A minimal request for the client callbacks: a GET that always reports a redirect, no
         * gesture and no headers.
         */
        fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        fun navigate(url: String) {
            // Only asks the client whether to override the URL; the WebView itself loads nothing
            // here.
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url))
        }

        /** Hands the host activity's result to MainActivity, as Android does when it finishes, and returns Dart's reply. */
        fun finish(waitForResult: Boolean = true): String {
            // If the host never opened, no result is handed back and the wait below relies on a
            // reply that came another way.
            host?.let { host ->
                if (waitForResult) idleUntil { host.isFinishing }
                // The host's result code counts only once it has finished; an unfinished host is
                // reported as RESULT_CANCELED, with whatever result Intent it set.
                shadowOf(main).receiveResult(started, shadowOf(host).resultCode.takeIf { host.isFinishing } ?: Activity.RESULT_CANCELED,
                    shadowOf(host).resultIntent)
            }
            // Activities are torn down newest first: the payment screen before the host.
            controllers.reversed().forEach { it.pause().stop().destroy() }
            idleUntil { answer != null }
            return answer ?: "no reply"
        }
    }
}
