/*
 * Hosts a WebView-based checkout screen and links it to UPI payment apps and the host app.
 * onCreate must run first: it configures the WebView, shows a shimmer placeholder until
 * WebViewManager reports a loaded page, checks connectivity, reads the "options" extra, derives
 * orderId and subMerchantId, and registers the activity with AlraraCheckoutSDK. Each failure path
 * goes through handlePaymentFailure, which sends a package-local "PaymentResult" broadcast. When
 * page JavaScript calls openUpiIntent, control moves to the UI thread and into runUpiIntent, which
 * launches the UPI app through upiResultLauncher. The result then runs the transaction enquiry,
 * whose outcome is posted back to the page through window.postMessage. Back presses go to
 * handleDeviceBack, which can reload baseUrl with browserBack=true and always tells the page about
 * the back press.
 */
package tech.alrara.webviewsdk.ui.activity

import app.analytics.EventLogger
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import easypay.appinvoke.entity.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import network.ApiService
import org.json.JSONObject
import app.payment2.PaymentHandler
import tech.alrara.coreapisdk.api.ApiResult
import tech.alrara.coreapisdk.api.models.responses.transaction_enquiry.TransactionEnquiryResponseVo
import tech.alrara.webviewsdk.R
import tech.alrara.webviewsdk.core.AlraraCheckoutSDK
import tech.alrara.webviewsdk.models.AlraraCheckoutOptions
import app.payment.util.UpiManager
import webview.WebViewManager

class AlraraCheckoutMainActivity : AppCompatActivity() {

    /**
     * This is a property initializer because the launcher has to be registered before the activity
     * reaches STARTED. The callback sends every result to processUpiResult, including a cancelled
     * one, and processUpiResult ignores the result code and data.
     */
    private val upiResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
           processUpiResult(result)
        }

    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * Set in onCreate, so any method that touches webView or webViewManager assumes onCreate got
     * past the matching assignment.
     */
    internal lateinit var webView: WebView
    /**
     * Assigned only when the launching intent carries the "options" extra, which is why
     * handleDeviceBack and handlePaymentFailure check isInitialized before they read it.
     */
    internal lateinit var options: AlraraCheckoutOptions
    /**
     * Assigned only in runUpiIntent from the page's "transaction_id" field, just before the UPI
     * app is launched.
     */
    internal lateinit var transactionID: String
    /**
     * Set in onDestroy and checked by runUpiIntent together with the framework's isFinishing and
     * isDestroyed() before it launches anything.
     */
    private var isDestroyed = false

    internal lateinit var webViewManager: WebViewManager
    private lateinit var upiManager: UpiManager

    private lateinit var paymentHandler: PaymentHandler

    /**
     * orderId and subMerchantId stay empty until onCreate derives them from the order token, so a
     * failure broadcast sent before that point carries an empty order_id.
     */
    internal var orderId = ""
    internal var subMerchantId = ""
    /**
     * Only read in this class: Check_baseURL and handleDeviceBack compare against it and rebuild
     * from it.
     */
    internal var baseUrl: String = ""

    /**
     * Recursively collects child views that have a background
     */
    private fun collectBackgroundViews(view: View, bgViews: ArrayList<View>) {
        // Depth-first pre-order walk that adds only descendants, never the root, whose background
        // has a constantState. For example, a root holding rows A and B, each containing one bar
        // with a background, yields [A, barA, B, barB] when the rows have backgrounds too, and
        // [barA, barB] when they don't.
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val childView = view.getChildAt(index)
                if (childView.background != null && childView.background.constantState != null) {
                    bgViews.add(childView)
                }
                collectBackgroundViews(childView, bgViews)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_alrara_checkout_main)

        // Lets content draw behind the system bars, so the inset listener below has to pad the
        // root or the top and bottom of the page would sit under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Add padding for edge-to-edge display
        val rootView = findViewById<FrameLayout>(R.id.ll_main_activity)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces any padding the layout sets on the root with the system-bar insets. The
            // insets are returned unconsumed so that child views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Initialize WebView
        webView = findViewById(R.id.webview)

        // Preload WebView with optimized settings and enhanced zoom support
        try {
            // Any exception in this block is only logged, so the WebView keeps whichever settings
            // were applied before the failing call.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            
            // Enhanced zoom settings for better text readability
            webSettings.loadWithOverviewMode = true
            // With loadWithOverviewMode, this makes the page's viewport meta tag decide the layout
            // width instead of the WebView's default width.
            webSettings.useWideViewPort = true
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            // Floors page text at 8 (both settings), and textZoom pins text scaling at 100
            // percent.
            webSettings.setMinimumFontSize(8)
            webSettings.setMinimumLogicalFontSize(8)
            webSettings.textZoom = 100
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            
            // Preload with empty HTML to warm up WebView
            webView.loadDataWithBaseURL(null, """
                <!DOCTYPE html>
                <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                    <style>
                        body { margin: 0; padding: 0; background: white; }
                    </style>
                </head>
                <body></body>
                </html>
            """.trimIndent(), "text/html", "utf-8", null)
        } catch (e: Exception) {
            AppLogger.w("Error preloading WebView: ${e.message}", tag = "AlraraCheckoutMain")
        }

        // Show the shimmer loading state while the WebView stays hidden
        try {
            // Looked up as nullable so a layout without the shimmer still works. The WebView is
            // hidden either way and only shown again by showWebView.
            val shimmerLayout = findViewById<View?>(R.id.shimmer_layout)
            shimmerLayout?.visibility = View.VISIBLE
            webView.visibility = View.GONE
            if (shimmerLayout != null) {
                startShimmer(shimmerLayout)
            }
            AppLogger.w("Shimmer loading state shown", tag = "AlraraCheckoutMain")
        } catch (e: Exception) {
            AppLogger.w("Error showing loading state: ${e.message}", tag = "AlraraCheckoutMain")
        }

        // Apply status bar and navigation bar colors
        
        // Status bar color
        val statusBarColor = R.color.status_bar_color
        // Status and navigation bars get their colors from resources. Their icons are set to the
        // dark-on-light style unless the night-mode flag in the current configuration is set.
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = 
            (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) != android.content.res.Configuration.UI_MODE_NIGHT_YES
        
        // Navigation bar color
        val navigationBarColor = R.color.navigation_bar_color
        window.navigationBarColor = ContextCompat.getColor(this, navigationBarColor)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = 
            (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) != android.content.res.Configuration.UI_MODE_NIGHT_YES
        
        // Initialize helper classes
        webViewManager = WebViewManager(this, webView)
        upiManager = UpiManager(this)
        // Constructed before the extras are read, because every failure path below reaches
        // handlePaymentFailure, which takes its Context from paymentHandler.
        paymentHandler = PaymentHandler(this)
        
        // Hide the shimmer and reveal the WebView once the page has loaded
        webViewManager.onPageLoaded = {
            hideLoadingState()
            showWebView()
        }

        // post defers the manager's onResume until the WebView's message queue runs, after
        // onCreate returns. Errors inside the posted block are caught there, and the outer catch
        // only covers the posting itself.
        try {
            webView.post {
                try {
                    webViewManager.onResume()
                } catch (e: Exception) {
                    AppLogger.w("Error resuming WebView: ${e.message}", tag = "AlraraCheckoutMain")
                }
            }
        } catch (e: Exception) {
            AppLogger.w("Error warming up WebView: ${e.message}", tag = "AlraraCheckoutMain")
        }

        // Modern back press handling
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is created enabled and is never disabled, so the system never finishes
            // this activity on back. Every back press goes to handleDeviceBack instead.
            override fun handleOnBackPressed() {
                handleDeviceBack()
            }
        })
        AppLogger.w("Back navigation handler set up via OnBackPressedDispatcher", tag = "AlraraCheckoutMain")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Exclude the left edge of the screen from system back gestures
                window.setSystemGestureExclusionRects(listOf(Rect(0, 0, 100, resources.displayMetrics.heightPixels)))
                AppLogger.w("Android gesture back navigation disabled", tag = "AlraraCheckoutMain")
            } catch (e: Exception) {
                AppLogger.w("Failed to disable gesture back navigation: ${e.message}", tag = "AlraraCheckoutMain")
            }
        } else {
            AppLogger.w("Gesture exclusion not needed on Android < Q (back handled via OnBackPressedDispatcher)",
                tag = "AlraraCheckoutMain")
        }

        // Without this extra the else branch below fails the payment at once, so options stays
        // uninitialized for the activity's whole life.
        if (intent.hasExtra("options")) {
            // Use modern API for getting Parcelable extra
            options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The extra is mandatory once present. "!!" throws if it is null or not a
                // AlraraCheckoutOptions.
                intent.getParcelableExtra("options", AlraraCheckoutOptions::class.java)!!
            } else {
                // Pre-Tiramisu path that uses the untyped lookup, with the same "!!" behaviour as
                // the branch above.
                intent.getParcelableExtra<AlraraCheckoutOptions>("options")!!
            }

            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager;
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities =
                if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null

            // The device counts as offline unless the active network has a Wi-Fi, cellular or
            // Ethernet transport. For example, a network whose only transport is Bluetooth fails
            // this check.
            if (activeNetwork== null || networkCapabilities == null ||
                (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                hideLoadingState()
                // The failure's broadcast closes this screen through the SDK's receiver.
                AlraraCheckoutSDK.getInstance().setMyActivityWeakReference(this)
                val noInternetMessage = getString(R.string.no_internet)

                // Passes false, so no payment_status event is logged, but the broadcast is still
                // sent.
                handlePaymentFailure(noInternetMessage, false)
                // Returns before orderId and subMerchantId are derived, so the broadcast sent
                // above carries empty ids.
                return
            }

            // options.orderToken!! throws if the token is null, and that exception is not caught
            // anywhere in onCreate.
            orderId = c_2.orderIdFromToken(this, options.orderToken!!)
            subMerchantId = c_2.subMerchantIdFromToken(this, options.orderToken!!)
            AppLogger.w(orderId, tag = "orderID-->")

            val orderToken = options.orderToken!!
            // The token and order id are copied into locals before the coroutine launch, so the
            // payload update uses the values as they are at this point.
            val currentOrderId = orderId
            // This catch covers only exceptions thrown synchronously. Failures inside the launched
            // coroutine are not caught here; the coroutine is cancelled with the activity.
            try {
                EventLogger.logEvent(this, "update_order_payload",
                    currentOrderId,orderToken,subMerchantId,
                    "4.0.13",
                    mapOf(
                        "callback_mode" to "callback_mobile",
                        "platform_type" to "android"
                    ))

                // lifecycleScope runs this on the main dispatcher and cancels it when the activity
                // is destroyed. The launch returns at once, and onCreate does not wait for it.
                lifecycleScope.launch {
                    ApiService.updateOrderPayload(this@AlraraCheckoutMainActivity, orderToken, currentOrderId)
                }
            }catch (e: Exception){
                // Reached only if logging the event or launching the coroutine throws
                // synchronously.
                handlePaymentFailure(e.toString(), true)
            }

            // Also registered on the failure paths above, so their broadcast closes the screen.
            // onDestroy calls cleanup on the same instance.
            AlraraCheckoutSDK.getInstance().setMyActivityWeakReference(this)
        } else {
            // Guard against infinite loading when required extras are missing
            hideLoadingState()
            // Registered before the failure is handled, just as on the offline path, so the
            // resulting broadcast can close this screen.
            AlraraCheckoutSDK.getInstance().setMyActivityWeakReference(this)
            val inputSentInvalidMessage = getString(R.string.input_sent_invalid)

            // options is not initialized on this path, so the broadcast carries an empty
            // order_token.
            handlePaymentFailure(inputSentInvalidMessage, true)
            return
        }
    }

    /**
     * Check payment status by querying backend API
     */
    internal suspend fun checkTransactionStatus(){
        // The enquiry runs on the IO dispatcher, and withContext then returns to the caller's
        // dispatcher. Callers launch this from lifecycleScope, which is the main thread, so
        // evaluateScript below runs on the UI thread.
        val transactionEnquiryResult: ApiResult<TransactionEnquiryResponseVo>? = withContext(Dispatchers.IO) {
            ApiService.transactionEnquiry(this@AlraraCheckoutMainActivity)
        }

        val jsonObject = JSONObject()
        jsonObject.put("sdk_upi_intent_response","close")

        // isSuccessful is compared to true so that a null value counts as failure.
        if (transactionEnquiryResult != null && transactionEnquiryResult.isSuccessful == true) {
            val transactionEnquiryData = transactionEnquiryResult.data

            if (transactionEnquiryData?.order != null) {
                // An empty string is sent when the result is null, unsuccessful, or has no order
                // or no status. For example, an order with status "PAID" produces
                // {"sdk_upi_intent_response":"close","sdk_transaction_enquiry_response":"PAID"}.
                jsonObject.put("sdk_transaction_enquiry_response", transactionEnquiryData.order?.status ?:  "")
            } else {
                jsonObject.put("sdk_transaction_enquiry_response", "")
            }
        } else {
            jsonObject.put("sdk_transaction_enquiry_response", "")
        }

        // quote turns the JSON text into a JavaScript string literal, so the page receives a
        // string that it has to parse, not an object.
        val script = JSONObject.quote(jsonObject.toString())

        webViewManager.evaluateScript("window.postMessage($script, '*');")
    }

    /**
     * Checks whether the domain of the given URL contains the base URL's domain
     */
    private fun Check_baseURL(currentWebUrl: String): Boolean {
        val currentUri = Uri.parse(currentWebUrl)
        val currentDomain = "${currentUri.scheme}://${currentUri.authority}"
        AppLogger.w(currentDomain, tag = "BaseURL")
        val baseDomain = Uri.parse(baseUrl).buildUpon()
            .path("")
            .encodedQuery(null)
            .fragment(null)
            .build().toString()
        return currentDomain.contains(baseDomain)
    }

    /**
     * Modern device back handler using WebViewManager
     */
    internal fun handleDeviceBack() {
        val currentUrl = webViewManager.webView.url
        AppLogger.w("currentUrl: $currentUrl", tag = "BackHandler")
        AppLogger.w("expected url: $baseUrl", tag = "BackHandler")

        // The page is reloaded only when it is showing a URL outside the base domain. On the base
        // domain, only the message below is posted.
        if (currentUrl != null && currentUrl.isNotEmpty() && !Check_baseURL(currentUrl)) {
            // Rebuild the current query on the base URL with browserBack=true
            val browserBackUrl = try {
                val currentUri = Uri.parse(currentUrl)
                val builder = Uri.parse(baseUrl).buildUpon()
                for (name in currentUri.queryParameterNames) {
                    val value = if (name == "browserBack") "true" else currentUri.getQueryParameter(name)
                    builder.appendQueryParameter(name, value)
                }
                if (!currentUri.queryParameterNames.contains("browserBack")) {
                    builder.appendQueryParameter("browserBack", "true")
                }
                builder.build().toString()
            } catch (e: Exception) {
                AppLogger.w("Error building browser back URL: ${e.message}", tag = "PaymentURLBuilder")
                EventLogger.logEvent(this, "exception_thrown",
                    orderId,options.orderToken,subMerchantId,
                    "4.0.13",
                    mapOf(
                        "error" to (e.message ?: "Unknown error"),
                        "location" to "PaymentURLBuilder.buildBrowserBackURL",
                        "base_url" to baseUrl,
                        "current_url" to currentUrl
                    ))
                // If the rebuild fails, the plain baseUrl is loaded with no query copied from the
                // current page.
                baseUrl
            }

            try {
                webViewManager.webView.loadUrl(browserBackUrl)
            } catch (e: Exception) {
                AppLogger.w("Error loading URL in WebView: ${e.message}", tag = "WebViewManager")
                EventLogger.logEvent(this, "webview_failed",
                    orderId,options.orderToken,subMerchantId,
                    "4.0.13",
                    mapOf(
                        "error_code" to "URL_LOAD_ERROR",
                        "error_description" to (e.message ?: "Unknown error"),
                        "url" to browserBackUrl
                    ))
            }
        }
        
        // This message is posted on every back press, whether or not a reload was started above.
        val obj = JSONObject()
        obj.put("sdk_action","device_back_initiated")
        obj.put("source","alrara_android_sdk")
        
        // Log back button press event to analytics
        EventLogger.logEvent(this, "back_button_pressed",
            orderId,if (::options.isInitialized) options.orderToken else null,subMerchantId,
            "4.0.13",
            mapOf(
                "current_url" to (currentUrl ?: "unknown")
            ))
        
        // Quoted as a string literal, the same as in checkTransactionStatus.
        val script = JSONObject.quote(obj.toString())
        webViewManager.evaluateScript("window.postMessage($script, '*');")
    }

    private fun processUpiResult(result: ActivityResult){
        // Passing true makes notifyUpiResult post nothing, so the page gets its "close" message
        // only from checkTransactionStatus. That message carries the enquiry status.
        notifyUpiResult(true)

        lifecycleScope.launch {
            checkTransactionStatus()
        }
    }

    /**
     * Handle payment failure and broadcast to parent app
     */
    internal fun handlePaymentFailure(error: String, reportToBackend: Boolean = true) {
        // Uses the Context from PaymentHandler, which onCreate creates before any call to this
        // method can happen.
        val activity: Context = paymentHandler.activity
        // Options are not set when the activity was started without the "options" extra
        val orderToken = if (::options.isInitialized) options.orderToken!! else ""
        // Track payment failure with order tracking
        if (reportToBackend) {
            // The payment_status event is logged only when reportToBackend is true. The broadcast
            // below is sent in both cases.
            EventLogger.logEvent(activity, "payment_status",
                orderId,orderToken,subMerchantId,
                "4.0.13",
                mapOf("error_reason" to error))
        }
        
        // Create error JSON with proper fields
        val errorJson = JSONObject().apply {
            put("alrara_merchant_message", error)
            // Every failure gets the same fixed error code and consumer message. Only
            // alrara_merchant_message changes with the cause.
            put("alrara_error_code", "UNKNOWN_001")
            put("alrara_consumer_message", "There seems to be some issue , Please try after sometime.")
        }
        
        // Create broadcast Intent for parent app
        val intent = Intent("PaymentResult").apply {
            // Restricts delivery to receivers inside the host app's own package.
            setPackage(activity.packageName) // Limit to same package
            putExtra("data", errorJson.toString())
            putExtra("order_id", orderId)
            putExtra("order_token", orderToken)
        }
        
        // Send broadcast
        activity.sendBroadcast(intent)
        
        AppLogger.w("Payment failure handled for order: $orderId, error: $error", tag = "PaymentHandler")
    }

    internal fun notifyUpiResult(hasUserComeAfterUPIResponse: Boolean){
        // Launches on a new main-thread scope that is not tied to the activity lifecycle. Only a
        // false argument posts the "close" message to the page.
        CoroutineScope(Dispatchers.Main).launch {
            if (!hasUserComeAfterUPIResponse) {
                val jsonObject = JSONObject()
                jsonObject.put("sdk_upi_intent_response", "close")
                val script = JSONObject.quote(jsonObject.toString())
                webViewManager.evaluateScript("window.postMessage($script, '*');")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set after super.onDestroy so that a pending runUpiIntent sees the activity as gone.
        isDestroyed = true
        
        // Clean up WebView manager
        try {
            // If onCreate failed before webViewManager was assigned, the uninitialized-property
            // exception is caught and logged here.
            webViewManager.destroyWebView()
        } catch (e: Exception) {
            AppLogger.w("Error destroying WebView manager: ${e.message}", tag = "AlraraCheckoutMain")
        }
        
        // Clean up SDK
        try {
            // Runs on every destruction of this activity, whatever the payment outcome.
            AlraraCheckoutSDK.getInstance().cleanup()
        } catch (e: Exception) {
            AppLogger.w("Error cleaning up SDK: ${e.message}", tag = "AlraraCheckoutMain")
        }
    }

    /**
     * Hides the shimmer loading state
     */
    internal fun hideLoadingState() {
        try {
            // Fades the shimmer out over 300 ms. ViewPropertyAnimator starts by itself on the next
            // frame without start(), and the end action then hides the view through animateView.
            findViewById<View?>(R.id.shimmer_layout)?.apply {
                // Cancel any ongoing animations
                clearAnimation()
                // Fade out effect before hiding
                animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction { animateView(this)
                    }
            }
            AppLogger.w("Shimmer loading state hidden", tag = "AlraraCheckoutMain")
        } catch (e: Exception) {
            AppLogger.w("Error hiding loading state: ${e.message}", tag = "AlraraCheckoutMain")
            // If hiding fails, the WebView is still revealed so the screen does not stay blank.
            showWebView()
        }
    }
    
    /**
     * Shows the WebView with fade-in animation
     */
    internal fun showWebView() {
        try {
            webView.apply {
                visibility = View.VISIBLE
                // Alpha is reset to 0 before the fade, so the WebView fades in from fully
                // transparent even when it is already visible.
                alpha = 0f
                // Fade in effect
                animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            }
            AppLogger.w("WebView shown with animation", tag = "AlraraCheckoutMain")
        } catch (e: Exception) {
            AppLogger.w("Error showing WebView: ${e.message}", tag = "AlraraCheckoutMain")
            // Without the animation, the fallback still makes the WebView visible.
            webView.visibility = View.VISIBLE
        }
    }
    
    /**
     * Hides the view on its next frame if it is still visible
     */
    internal fun animateView(view: View) {
        if (view.visibility == View.VISIBLE) {
            // Posting defers the change to GONE until after the animation's end action returns.
            view.post { view.visibility = View.GONE }
        }
    }
    
    /**
     * Starts shimmer animation for loading state
     */
    private fun startShimmer(shimmerLayout: View) {
        try {
            // Get all background views for sequential animation
            val allBgViews: ArrayList<View> = arrayListOf()
            // Each background view fades from 0.4 to 1 over 800 ms, delayed by 100 ms per index.
            // For example, the fifth view (index 4) starts at 400 ms and reaches full alpha at
            // 1200 ms. The animation runs once and does not repeat.
            collectBackgroundViews(shimmerLayout, allBgViews)
            
            // Start animation for each background view with incremental delay
            allBgViews.forEachIndexed { index, view ->
                view.postDelayed({
                    view.alpha = 0.4f
                    view.animate().alpha(1f).setDuration(800L).start()
                }, index * 100L)
            }
            AppLogger.w("Shimmer animation started for ${allBgViews.size} items", tag = "AlraraCheckoutMain")
        } catch (e: Exception) {
            AppLogger.w("Error starting shimmer animation: ${e.message}", tag = "AlraraCheckoutMain")
        }
    }

    fun runUpiIntent(upiUrlParams: String, iNimmbleWebViewInterface: INimmbleWebViewInterface) {
        try {
            // Checks both the field set in onDestroy and the framework state, so a call queued
            // from the page after the activity closes launches nothing.
            if (isDestroyed || isFinishing || isDestroyed()) {
                AppLogger.w("Activity is destroyed, ignoring UPI intent", tag = "AlraraCheckoutMain")
                return
            }

            // If validation fails, the page gets the "close" message and no app is opened.
            if (!upiManager.validateUpiParameters(upiUrlParams, orderId, options.orderToken.toString(), subMerchantId)) {
                AppLogger.w("Invalid UPI parameters received", tag = "AlraraCheckoutMain")
                notifyUpiResult(false)
                return
            }
            
            // Extract UPI details from the parameters
            val processedUpiDetails = JSONObject(upiUrlParams)
            // getString throws if "url", "package_name" or "transaction_id" is missing. The catch
            // below then logs the error, shows a toast and posts "close" to the page.
            val UPI_URL = processedUpiDetails.getString("url")
            val UPI_PACKAGE_NAME = processedUpiDetails.getString("package_name")
            transactionID = processedUpiDetails.getString("transaction_id")

            EventLogger.logEvent(iNimmbleWebViewInterface.mContext,"upi_intent_started",
                orderId,options.orderToken,subMerchantId,
                "4.0.13",
                mapOf(
                    "package_name" to UPI_PACKAGE_NAME,
                    "transactionId" to transactionID,
                    "upi_url" to UPI_URL
                ))
            
            // An explicit package means only the chosen UPI app can handle the intent, and
            // resolveActivity returns null when that app cannot.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(UPI_URL)
            intent.setPackage(UPI_PACKAGE_NAME)

            // Check if there's an app that can handle this intent
            if (intent.resolveActivity(packageManager) != null) {
                // Use ActivityResultLauncher instead of deprecated startActivityForResult
                upiResultLauncher.launch(intent)
            } else {
                // When the app cannot be resolved, the user gets a toast and the page gets
                // "close". processUpiResult does not run in this case.
                val errorMessage = "No app found to handle UPI intent for package: $UPI_PACKAGE_NAME"
                AppLogger.w(errorMessage, tag = "AlraraCheckoutMain")

                Toast.makeText(this, "No UPI app found to handle this request", Toast.LENGTH_SHORT).show()
                notifyUpiResult(false)
            }
            
        } catch (e: Exception) {

            // Any exception in the steps above ends here, including JSON parsing errors and a
            // failed launch.
            EventLogger.logEvent(iNimmbleWebViewInterface.mContext,"exception_thrown",
                orderId,options.orderToken,subMerchantId,
                "4.0.13",
                mapOf(
                    "error" to (e.message ?: "Unknown error"),
                    "location" to "UPI intent handling",
                    "package_name" to "unknown"
                ))
            
            // Fallback for errors
            Toast.makeText(this, "Unable to launch UPI app.", Toast.LENGTH_SHORT).show()
            notifyUpiResult(false)
        }
    }


    /**
     * An inner class, so the page's calls can reach the activity's runUpiIntent. mContext is used
     * only as the Context for event logging.
     */
    inner class INimmbleWebViewInterface internal constructor(val mContext: Context) {
        /**
         * Only methods with this annotation are exposed to page JavaScript. The WebView calls them
         * on a background thread, not the UI thread.
         */
        @JavascriptInterface
        fun openUpiIntent(upiUrlParams: String) {
            AppLogger.w("openUpiIntent-->$upiUrlParams", tag = "SAN")

            // UPI operations must be executed on UI thread for launcher
            this@AlraraCheckoutMainActivity.runOnUiThread {
            this@AlraraCheckoutMainActivity.runUpiIntent(upiUrlParams,this)
            }
        }
    }
}
