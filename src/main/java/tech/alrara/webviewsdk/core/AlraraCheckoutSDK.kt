/*
 * Drives one checkout flow through a single shared instance. init binds an Activity that must also
 * be the payment listener, passes a device fingerprint to the core API singleton and creates a
 * fresh PaymentReceiver. checkout validates that state and the options, resolves order and
 * sub-merchant ids from the token, starts the checkout activity and registers the receiver for the
 * "PaymentResult" action. When that broadcast arrives, the receiver finishes the activity stored
 * by setMyActivityWeakReference, turns the "data" extra into a map with jsonString2Map and hands
 * it to the listener. Validation failures go to the listener as error payloads keyed by codes such
 * as INIT_001 instead of being thrown, and calls are expected in the order init,
 * setMyActivityWeakReference, checkout, cleanup.
 */
package tech.alrara.webviewsdk.core

import validation.ValidationResult
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.error.ErrorInfo
import app.error.SdkUtils
import app.error.ValidationPass
import easypay.appinvoke.entity.c_2
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import tech.alrara.coreapisdk.api.RestApiUtils
import tech.alrara.coreapisdk.core.AlraraCoreApiSDK
import tech.alrara.webviewsdk.models.AlraraCheckoutOptions
import tech.alrara.webviewsdk.models.interfaces.AlraraCheckoutPaymentListener
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

class AlraraCheckoutSDK private constructor() {
    /**
     * Set by init to the bound Activity and used to start the checkout activity and to register
     * and unregister the receiver. The singleton keeps this strong reference until cleanup nulls
     * it.
     */
    private var mContext: Context? = null
    /**
     * Written only by setMyActivityWeakReference and read when a PaymentResult arrives. Being
     * weak, it may return null once that activity has been collected.
     */
    private var myActivityReference: WeakReference<Activity>? = null
    private var listener: AlraraCheckoutPaymentListener? = null
    private var receiver: PaymentReceiver? = null
    /**
     * Volatile because isCleanedUp reads it without taking the lock that checkout and cleanup hold
     * while changing the registration.
     */
    @Volatile private var isReceiverRegistered = false
    /**
     * Kept across inits: a later init with a null or empty code leaves the earlier value in place,
     * and cleanup does not reset it.
     */
    private var currentAppCode: String? = null

    companion object {
        /**
         * The lint warning is suppressed because this static instance holds mContext, an Activity,
         * until cleanup runs.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: AlraraCheckoutSDK? = null

        @JvmStatic
        fun getInstance(): AlraraCheckoutSDK =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: AlraraCheckoutSDK().also { INSTANCE = it }
            }
    }

    /**
     * Parse JSON string to Map with error handling and payload processing
     */
    private fun jsonString2Map(jsonStringData: String): Map<String, Any> {
        val map = HashMap<String, Any>()
        // Whitespace-only input also counts as blank, so an empty map is returned before
        // JSONObject is ever constructed.
        if (jsonStringData.isBlank()) {
            SdkUtils.logDebug("AlraraCheckoutSDK", "jsonString2Map: Empty or blank JSON string provided")
            return map
        }
        
        try {
            val jsonObject = JSONObject(jsonStringData)
            
            // Handle payload field if it exists
            if (jsonObject.has("payload")) {
                val payload = jsonObject.optString("payload", "")
                if (payload.isNotEmpty()) {
                    try {
                        val payloadObject = JSONObject(payload)
                        val keys = payloadObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = payloadObject[key]
                            map[key] = value
                        }
                        // Returning here means none of the outer object's keys are merged with the
                        // payload's keys.
                        return map
                    } catch (payloadException: JSONException) {
                        // Parsing fails before any payload key is copied, so the map is still
                        // empty and the outer keys follow below, with payload kept as its raw
                        // value.
                        SdkUtils.logDebug("AlraraCheckoutSDK", "jsonString2Map: Error parsing payload JSON: ${payloadException.message}")
                        // Continue to parse the main JSON object
                    }
                }
            }
            
            // Parse the main JSON object - handle all possible JSON values
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Values are JSONObject.get results: nested objects and arrays stay as JSONObject
                // and JSONArray, and JSON null arrives as JSONObject.NULL, not as a Kotlin null.
                val value = jsonObject[key]
                // Simply assign the value as-is (JSONObject.get() already returns Java types)
                map[key] = value
            }
        } catch (e: JSONException) {
            SdkUtils.logDebug("AlraraCheckoutSDK", "jsonString2Map: JSON parsing error: ${e.message}")
            // Return empty map on JSON error instead of throwing
        } catch (e: Exception) {
            SdkUtils.logDebug("AlraraCheckoutSDK", "jsonString2Map: Unexpected error: ${e.message}")
            // Return empty map on any other error
        }
        
        return map
    }

    /**
     * Initialize SDK with context and optional app code
     */
    @JvmOverloads
    @Throws(NoSuchAlgorithmException::class)
    fun init(context: Activity?, currentAppCode: String? = null) {
        
        // A null Activity leaves all earlier state untouched, including a receiver that an earlier
        // init and checkout had registered.
        if (context == null) {
            SdkUtils.logDebug("AlraraCheckoutSDK", "activity can't be null. returning.")
            return
        }
        
        // Ensure listener is not null
        if (context is AlraraCheckoutPaymentListener) {
            // cleanup must run before the assignments below, because it nulls listener, mContext
            // and receiver. Running it afterwards would undo them. On the very first init,
            // isCleanedUp is true, so the call does nothing.
            cleanup()
            listener = context
        } else {
            // Here listener is nulled but mContext and any registered receiver from an earlier
            // init are kept. A later checkout then fails with CHECKOUT_002, or with INIT_001 if no
            // init had succeeded before.
            listener = null
            SdkUtils.logDebug("AlraraCheckoutSDK", "Activity must implement AlraraCheckoutPaymentListener")
            return
        }
        
        // mContext is set before the fingerprint checks, so even if they fail below, checkout's
        // first validation still treats the SDK as initialised.
        mContext = context
        // Each init starts with a fresh, unregistered receiver. A receiver registered by an
        // earlier init was released by the cleanup above.
        receiver = PaymentReceiver()
        isReceiverRegistered = false
        if (!currentAppCode.isNullOrEmpty()) {
            this.currentAppCode = currentAppCode
        }
        // Derive device identifiers from the build details
        val deviceInfo: String = Build.FINGERPRINT
        // If c_2.sha256 throws, a random UUID is used. The resulting device fingerprint then differs on
        // every init.
        val version = try {
            // Manufacturer, model, release and API level are joined with underscores, and
            // "unknown" stands in for any null part, before the string goes to c_2.sha256.
            c_2.sha256("${Build.MANUFACTURER ?: "unknown"}_${Build.MODEL ?: "unknown"}_${Build.VERSION.RELEASE ?: "unknown"}_${Build.VERSION.SDK_INT}")
        } catch (e: Exception) {
            UUID.randomUUID().toString()
        }

        // Both checks must pass for the core API to be initialised. On either failure the listener
        // gets INIT_001, but mContext, listener and receiver stay set.
        if (!deviceInfo.isNullOrEmpty()) {
            if (!version.isNullOrEmpty()) {
                // deviceInfo and version are joined with no separator.
                // RestApiUtils.ALRARA_TECH_URL is read at this moment, so a setEnvironmentUrl call
                // made after init is not among these arguments.
                val deviceFingerPrint = c_2.sha256("$deviceInfo$version")
                AlraraCoreApiSDK.getInstance().initialiseAPISDK(RestApiUtils.ALRARA_TECH_URL, deviceFingerPrint, deviceInfo, this.currentAppCode)

                // Log SDK initialization event
                SdkUtils.logEvent(
                    context = context,
                    eventType = "sdk_initialized",
                    otherDetails = mapOf("sdk_version" to "4.0.13")
                )
                // Success returns here without calling the listener; during init,
                // onCheckoutResponse is reached only on failure.
                return
            }
            // Reached only when c_2.sha256 returned an empty value, because the UUID fallback is
            // never empty.
            SdkUtils.logError("AlraraCheckoutSDK", "init: deviceID is null or empty")

            // Log the empty device ID exception
            val stackTrace = SdkUtils.stackTraceToString(null)
            SdkUtils.logEvent(
                context = context,
                eventType = "exception_thrown",
                otherDetails = mapOf(
                    "error" to "device_id_is_null_or_empty",
                    "location" to "init_method",
                    "error_message" to "Device ID is null or empty",
                    "stack_trace" to stackTrace
                )
            )

            // Only call listener if it's not null
            listener?.onCheckoutResponse(SdkUtils.errorPayloadFor("INIT_001"))
        } else {
            // Reached when Build.FINGERPRINT is empty. The event is sent straight through
            // AlraraCoreApiSDK, and any failure in that is only logged.
            SdkUtils.logDebug("AlraraCheckoutSDK", "init: deviceFingerPrint is null or empty")
            
            // Log the null deviceFingerPrint exception
            try {
                val coreApiSdk = AlraraCoreApiSDK.getInstance()
                // A new Exception is built only so that its stack trace records where this path
                // ran; it is never thrown.
                val exception = Exception()
                val stringWriter = StringWriter()
                val printWriter = PrintWriter(stringWriter)
                exception.printStackTrace(printWriter)
                // Closing the PrintWriter flushes it, so the StringWriter holds the full trace
                // before toString is read.
                printWriter.close()
                val stackTrace = stringWriter.toString()
                coreApiSdk.logEvent(
                    context,
                    "exception_thrown",
                    null,
                    null,
                    null,
                    mapOf(
                        "error" to "device_fingerprint_is_null_or_empty",
                        "location" to "init_method",
                        "error_message" to "Device fingerprint is null or empty",
                        "stack_trace" to stackTrace
                    ),
                    null,
                    null,
                    mapOf("appVersion" to "4.0.13")
                )
            } catch (e: Exception) {
                SdkUtils.logDebug("AlraraCheckoutSDK", "Event logging failed for null deviceFingerPrint: ${e.message}")
            }
            
            // Only call listener if it's not null
            listener?.onCheckoutResponse(SdkUtils.errorPayloadFor("INIT_001"))
        }
    }

    /**
     * True only when all five pieces of state are cleared, so a single field left set is enough
     * for cleanup to proceed. currentAppCode is not part of this check.
     */
    fun isCleanedUp(): Boolean =
        mContext == null && listener == null && receiver == null && myActivityReference == null && !isReceiverRegistered

    /**
     * Set environment URL for API endpoints
     * @param apiUrl The base API URL for the environment
     */
    fun setEnvironmentUrl(apiUrl: String) {
        // Only an empty string is rejected; any other value, whitespace included, is stored as the
        // base URL as given.
        if (apiUrl.isEmpty()) {
            SdkUtils.logError("AlraraCheckoutSDK", "setEnvironmentUrl: apiUrl is null or empty")
            // Only call listener if it's not null
            if (mContext != null) {
                listener?.onCheckoutResponse(SdkUtils.errorPayloadFor("API_URL_001"))
            }
            return
        }
        
        // Update the base URL in RestApiUtils
        RestApiUtils.ALRARA_TECH_URL = apiUrl
        
        // Update WebView URLs automatically based on new base URL
        val webViewUrl = RestApiUtils.getWebViewUrl(apiUrl)
        // Both WebView URLs are derived from the same apiUrl. Setting ALRARA_TECH_URL alone would
        // leave these two fields at their previous values.
        val webViewResponseUrl = RestApiUtils.getWebViewResponseUrl(apiUrl)
        RestApiUtils.WEB_VIEW_VIEW_URL = webViewUrl
        RestApiUtils.WEB_VIEW_RESP_CHECK_URL = webViewResponseUrl

        SdkUtils.logDebug("AlraraCheckoutSDK", "Environment set - API: $apiUrl, WebView: $webViewUrl, Resp: $webViewResponseUrl")
    }

    /**
     * Start checkout process
     */
    fun checkout(options: AlraraCheckoutOptions?) {
        // Validate SDK initialization
        val validationContext: ValidationResult = when {
            // Checks run in order and the first failing one wins. With no init, mContext and
            // listener are both null, so the code reported is INIT_001, not CHECKOUT_002.
            mContext == null -> ErrorInfo("SDK Initialise Failed, Pass a valid reference and retry", "INIT_001")
            listener == null -> ErrorInfo("Checkout listener is missing, initialize SDK properly", "CHECKOUT_002")
            options == null -> ErrorInfo("Checkout options missing, pass a valid option object", "CHECKOUT_003")
            // options is smart-cast to non-null here, because the branch above already caught
            // null.
            options.orderToken.isNullOrEmpty() -> ErrorInfo("Checkout token is missing, pass valid options.token and retry", "CHECKOUT_004")
            else -> ValidationPass
        }
        
        // The result is either ErrorInfo or ValidationPass; only ErrorInfo carries the message and
        // errorType used below.
        if (validationContext is ErrorInfo) {
            SdkUtils.logError("AlraraCheckoutSDK", "checkout validation failed: ${validationContext.message}")
            
            // Log the validation failure exception
            val stackTrace = SdkUtils.stackTraceToString(null)
            SdkUtils.logEvent(
                context = mContext,
                eventType = "exception_thrown",
                otherDetails = mapOf(
                    "error" to "checkout_validation_failed",
                    "location" to "checkout_method",
                    "error_message" to validationContext.message,
                    "stack_trace" to stackTrace
                )
            )
            
            // Without an init the listener is null, so this safe call reports nothing and the
            // failure is only logged.
            listener?.onCheckoutResponse(SdkUtils.errorPayloadFor(validationContext.errorType))
            return
        }

        // Resolve order details and log the checkout initiated event
        try {
            // An exception from either c_2 call is only logged by the catch below. The empty-value
            // checks are then skipped and the checkout activity still launches. Only an empty
            // result aborts, with CHECKOUT_005 or CHECKOUT_006.
            val orderId = c_2.orderIdFromToken(mContext!!, options!!.orderToken!!)
            // The !! operators rely on the validation above having returned for a null context,
            // options or token.
            val subMerchantId = c_2.subMerchantIdFromToken(mContext!!, options.orderToken!!)
            
            // Validate orderId and subMerchantId
            val orderIdValidation: ValidationResult = if (orderId.isEmpty()) {
                ErrorInfo("There is some technical issue, kindly reach out to the merchant", "CHECKOUT_005")
            } else {
                ValidationPass
            }
            if (orderIdValidation is ErrorInfo) {
                SdkUtils.logError("AlraraCheckoutSDK", "checkout: orderId validation failed: ${orderIdValidation.message}")
                val stackTrace = SdkUtils.stackTraceToString(null)
                SdkUtils.logEvent(
                    context = mContext!!,
                    eventType = "exception_thrown",
                    token = options.orderToken,
                    otherDetails = mapOf(
                        "error" to "checkout_order_id_validation_failed",
                        "location" to "checkout_method",
                        "error_message" to orderIdValidation.message,
                        "stack_trace" to stackTrace
                    )
                )
                listener?.onCheckoutResponse(SdkUtils.errorPayloadFor(orderIdValidation.errorType))
                return
            }
            
            val subMerchantIdValidation: ValidationResult = if (subMerchantId.isEmpty()) {
                ErrorInfo("There is some technical issue, kindly reach out to the merchant", "CHECKOUT_006")
            } else {
                ValidationPass
            }

            if (subMerchantIdValidation is ErrorInfo) {
                SdkUtils.logError("AlraraCheckoutSDK", "checkout: subMerchantId validation failed: ${subMerchantIdValidation.message}")
                val stackTrace = SdkUtils.stackTraceToString(null)
                SdkUtils.logEvent(
                    context = mContext!!,
                    eventType = "exception_thrown",
                    orderId = orderId,
                    token = options.orderToken,
                    otherDetails = mapOf(
                        "error" to "checkout_submerchant_id_validation_failed",
                        "location" to "checkout_method",
                        "error_message" to subMerchantIdValidation.message,
                        "stack_trace" to stackTrace
                    )
                )
                listener?.onCheckoutResponse(SdkUtils.errorPayloadFor(subMerchantIdValidation.errorType))
                return
            }
            
            // Reached only with both ids non-empty; this is the one event here that carries order
            // id, token and sub-merchant id together.
            SdkUtils.logEvent(
                context = mContext!!,
                eventType = "checkout_initiated",
                orderId = orderId,
                token = options.orderToken,
                subMerchantId = subMerchantId
            )

        } catch (e: Exception) {
            SdkUtils.logDebug("AlraraCheckoutSDK", "Event logging failed for checkout_initiated: ${e.message}")
        }

        // The activity is launched before the receiver is registered. If registration then fails,
        // the checkout screen still runs, but no broadcast result can reach the listener.
        try {
            // putExtra only accepts this if AlraraCheckoutOptions is Parcelable or Serializable.
            val intent = Intent(mContext, AlraraCheckoutMainActivity::class.java)
            intent.putExtra("options", options)
            // mContext always holds the Activity given to init, so startActivity needs no
            // FLAG_ACTIVITY_NEW_TASK.
            mContext!!.startActivity(intent)
            // Register broadcast receiver if not already registered
            if (receiver == null) {
                // The checkout activity has already been started here, so returning leaves it
                // running with nothing registered to receive its result.
                SdkUtils.logError("AlraraCheckoutSDK", "checkout: receiver is null")
                
                // Log the null receiver exception
                val stackTrace = SdkUtils.stackTraceToString(null)
                SdkUtils.logEvent(
                    context = mContext!!,
                    eventType = "exception_thrown",
                    token = options!!.orderToken,
                    otherDetails = mapOf(
                        "error" to "receiver_is_null",
                        "location" to "checkout_method",
                        "error_message" to "Receiver is null",
                        "stack_trace" to stackTrace
                    )
                )
                return
            }
            
            try {
                // Locking on this, as cleanup does when unregistering, keeps the registerReceiver
                // call and the flag change together.
                synchronized(this) {
                    // Only cleanup unregisters, so a second checkout after the first has finished
                    // reuses the same registration instead of registering twice.
                    if (mContext != null && !isReceiverRegistered) {
                        // Register receiver as not exported so only this app can deliver to it
                        ContextCompat.registerReceiver(mContext!!, receiver,
                            IntentFilter("PaymentResult"),
                            ContextCompat.RECEIVER_NOT_EXPORTED)
                        isReceiverRegistered = true
                        SdkUtils.logDebug("AlraraCheckoutSDK", "Broadcast receivers registered successfully")
                    } else if (isReceiverRegistered) {
                        SdkUtils.logDebug("AlraraCheckoutSDK", "Broadcast receivers already registered")
                    } else {
                        SdkUtils.logDebug("AlraraCheckoutSDK", "Context is null, cannot register receivers")
                    }
                }
            } catch (receiverException: Exception) {
                SdkUtils.logError("AlraraCheckoutSDK", "Error registering broadcast receivers: ${receiverException.message}")
                
                // Log the broadcast receiver registration exception
                val stackTrace = SdkUtils.stackTraceToString(receiverException)
                SdkUtils.logEvent(
                    context = mContext!!,
                    eventType = "exception_thrown",
                    token = options!!.orderToken,
                    otherDetails = mapOf(
                        "error" to "broadcast_receiver_registration_failed",
                        "location" to "checkout_method",
                        "error_message" to "Failed to register broadcast receivers",
                        "stack_trace" to stackTrace
                    )
                )
                // Don't crash the app, just log the error
            }
        } catch (e: Exception) {
            // Catches failures from building the intent or from startActivity, such as
            // ActivityNotFoundException. These are logged, and the listener is not called.
            SdkUtils.logError("AlraraCheckoutSDK", "Checkout error: ${e.message}")
            
            // Log the main checkout exception
            val stackTrace = SdkUtils.stackTraceToString(e)
            SdkUtils.logEvent(
                context = mContext!!,
                eventType = "exception_thrown",
                token = options!!.orderToken,
                otherDetails = mapOf(
                    "error" to (e.message ?: "Unknown error"),
                    "location" to "checkout_method",
                    "error_message" to (e.message ?: "Unknown error"),
                    "stack_trace" to stackTrace
                )
            )
        }
    }

    /**
     * Broadcast receiver for payment results
     */
    inner class PaymentReceiver : BroadcastReceiver() {
        /**
         * As an inner class, the receiver reads the SDK's listener and activity reference when a
         * broadcast is delivered, not the values that existed when it was registered.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            // Ensure context is not null
            if (context == null) {
                SdkUtils.logDebug("AlraraCheckoutSDK", "PaymentEventBroadCastReceiver: context is null")
                return
            }
            
            val action = intent.action
            // data carries the result text, while order_id only tags the payment_status event;
            // either extra may be absent.
            val data = intent.getStringExtra("data")
            val orderId = intent.getStringExtra("order_id")
            
            // Validate action
            if (action.isNullOrEmpty()) {
                // A null or empty action is reported only as an event, and the listener receives
                // nothing.
                SdkUtils.logError("AlraraCheckoutSDK", "PaymentEventBroadCastReceiver: action is null or empty")
                
                // Log the null action exception
                val stackTrace = SdkUtils.stackTraceToString(null)
                SdkUtils.logEvent(
                    context = context,
                    eventType = "exception_thrown",
                    otherDetails = mapOf(
                        "error" to "action_is_null_or_empty",
                        "location" to "PaymentEventBroadCastReceiver",
                        "error_message" to "Action is null or empty",
                        "stack_trace" to stackTrace
                    )
                )
                return
            }
            
            when (action) {
                "PaymentResult" -> {
                    // The activity is finished before data is checked, so even an empty or
                    // unparseable result closes the checkout screen.
                    if (myActivityReference != null && myActivityReference?.get() != null) {
                        dismissReactActivity()
                    } else {
                        SdkUtils.logDebug("AlraraCheckoutSDK", "Activity reference is null or activity is null")
                    }
                    
                    try {
                        // Validate data for PaymentResult
                        if (data.isNullOrEmpty()) {
                            // With empty data the listener is never called, so the caller gets no
                            // response for this payment.
                            SdkUtils.logError("AlraraCheckoutSDK", "PaymentEventBroadCastReceiver: handlePaymentResult data is null or empty")
                            
                            // Log the payment success exception for null data
                            val stackTrace = SdkUtils.stackTraceToString(null)
                            SdkUtils.logEvent(
                                context = context,
                                eventType = "exception_thrown",
                                otherDetails = mapOf(
                                    "error" to "payment_success_data_is_null_or_empty",
                                    "location" to "PaymentEventBroadCastReceiver",
                                    "error_message" to "PaymentResult data is null or empty",
                                    "stack_trace" to stackTrace
                                )
                            )
                            return
                        }
                        
                        // Log last payment status received with data
                        val paymentData = mapOf("payment_data" to data)
                        // The raw data string goes into the payment_status event before any
                        // parsing is attempted.
                        SdkUtils.logEvent(
                            context = context,
                            eventType = "payment_status",
                            orderId = orderId,
                            token = null,
                            subMerchantId = null,
                            otherDetails = paymentData
                        )
                        
                        // Ensure listener is not null before calling
                        if (listener == null) {
                            // listener can be null here after an init with an Activity that is not
                            // a listener, because that init nulls listener but leaves the receiver
                            // registered.
                            SdkUtils.logError("AlraraCheckoutSDK", "PaymentEventBroadCastReceiver: listener is null for PaymentResult")
                            
                            // Log the listener null exception for payment success
                            val stackTrace = SdkUtils.stackTraceToString(null)
                            SdkUtils.logEvent(
                                context = context,
                                eventType = "exception_thrown",
                                otherDetails = mapOf(
                                    "error" to "listener_is_null_for_payment_success",
                                    "location" to "PaymentEventBroadCastReceiver",
                                    "error_message" to "Listener is null for PaymentResult",
                                    "stack_trace" to stackTrace
                                )
                            )
                            return
                        }
                        
                        // Try to parse the data as JSON
                        try {
                            // For example, data {"payload":"{\"status\":\"ok\"}"} reaches the
                            // listener as {status=ok}. Malformed JSON yields an empty map, because
                            // jsonString2Map catches its own errors. An exception thrown by
                            // onCheckoutResponse itself lands in the catch below, which calls the
                            // listener again with an empty map.
                            val dataMap = jsonString2Map(data)
                            listener?.onCheckoutResponse(dataMap)
                        } catch (jsonException: Exception) {
                            SdkUtils.logError("AlraraCheckoutSDK", "Error parsing payment response data: ${jsonException.message}")
                            SdkUtils.logDebug("AlraraCheckoutSDK", "Raw data: ${data.take(200)}...") // Log first 200 chars for debugging
                            
                            // Log the JSON parsing exception
                            val stackTrace = SdkUtils.stackTraceToString(jsonException)
                            SdkUtils.logEvent(
                                context = context,
                                eventType = "exception_thrown",
                                otherDetails = mapOf(
                                    "error" to "json_parsing_failed",
                                    "location" to "PaymentEventBroadCastReceiver_PaymentSuccess",
                                    "error_message" to "Failed to parse payment response JSON",
                                    "stack_trace" to stackTrace
                                )
                            )
                            
                            // Pass empty map as fallback
                            listener?.onCheckoutResponse(mutableMapOf())
                        }
                    } catch (e: Exception) {
                        SdkUtils.logError("AlraraCheckoutSDK", "Error handling payment result: ${e.message}")
                        
                        // Log the general payment success exception
                        val stackTrace = SdkUtils.stackTraceToString(e)
                        SdkUtils.logEvent(
                            context = context,
                            eventType = "exception_thrown",
                            otherDetails = mapOf(
                                "error" to (e.message ?: "Unknown error"),
                                "location" to "PaymentEventBroadCastReceiver_PaymentSuccess",
                                "error_message" to (e.message ?: "Unknown error"),
                                "stack_trace" to stackTrace
                            )
                        )
                    }
                }
                else -> SdkUtils.logDebug("AlraraCheckoutSDK", "PaymentEventBroadCastReceiver: Unknown action: $action")
            }
        }
    }

    /**
     * Dismiss React Native activity
     */
    fun dismissReactActivity() {
        // A null reference means setMyActivityWeakReference was never called or cleanup cleared
        // it. The event is sent only while mContext is set.
        if (myActivityReference == null) {
            SdkUtils.logError("AlraraCheckoutSDK", "dismissReactActivity: myActivityReference is null")
            
            // Log the null myActivityReference exception
            mContext?.let { context ->
                val stackTrace = SdkUtils.stackTraceToString(null)
                SdkUtils.logEvent(
                    context = context,
                    eventType = "exception_thrown",
                    otherDetails = mapOf(
                        "error" to "my_activity_reference_is_null",
                        "location" to "dismissReactActivity",
                        "error_message" to "MyActivityReference is null",
                        "stack_trace" to stackTrace
                    )
                )
            }
            return
        }
        
        // get() is read once into a local, so the posted block keeps a strong reference to the
        // same Activity until it runs.
        val myActivity = myActivityReference?.get()
        if (myActivity != null) {
            // Posting to the main looper makes finish run on the main thread whichever thread
            // calls this. When called from onReceive, it runs after onReceive returns.
            Handler(Looper.getMainLooper()).post {
                try {
                    myActivity.finish()
                } catch (e: Exception) {
                    SdkUtils.logDebug("AlraraCheckoutSDK", "Error finishing activity: ${e.message}")
                }
            }
        } else {
            // Reached when the weak reference was set but its activity has already been collected.
            SdkUtils.logDebug("AlraraCheckoutSDK", "dismissReactActivity: activity is null")
            // If the activity is gone, report an unknown error to the listener
            // Only call listener if it's not null
            if (mContext != null) {
                listener?.onCheckoutResponse(SdkUtils.errorPayloadFor("UNKNOWN_001"))
            }
        }
    }

    /**
     * Set weak reference to React Native activity
     */
    fun setMyActivityWeakReference(activity: Activity?) {
        // A null activity keeps any previously stored reference and reports UNKNOWN_001 once init
        // has set mContext.
        if (activity == null) {
            SdkUtils.logError("AlraraCheckoutSDK", "setMyActivityWeakReference: activity is null")
            // Only call listener if it's not null
            if (mContext != null) {
                listener?.onCheckoutResponse(SdkUtils.errorPayloadFor("UNKNOWN_001"))
            }
            return
        }
        
        // init clears this reference through cleanup, so it must be set after init for a
        // PaymentResult to finish the activity.
        myActivityReference = WeakReference(activity)
    }

    /**
     * Clean up SDK resources
     */
    fun cleanup() {
        // Prevent multiple cleanup calls
        if (isCleanedUp()) {
            // Any single field still set, such as mContext left behind by an init whose listener
            // check failed, makes cleanup proceed instead of returning here.
            SdkUtils.logDebug("AlraraCheckoutSDK", "SDK is already cleaned up")
            return
        }

        try {
            // Unregister receiver with proper exception handling
            synchronized(this) {
                receiver?.let {
                    // Unregistering uses mContext, the same Activity that registered the receiver
                    // in checkout; it is nulled only after this block.
                    if (mContext != null && isReceiverRegistered) {
                        try {
                            mContext!!.unregisterReceiver(it)
                            isReceiverRegistered = false
                            SdkUtils.logDebug("AlraraCheckoutSDK", "Broadcast receiver unregistered successfully")
                        } catch (e: Exception) {
                            // The flag is cleared even when unregisterReceiver throws, for example
                            // with IllegalArgumentException for a receiver that context no longer
                            // holds. Later calls then do not act on a stale registration.
                            SdkUtils.logDebug("AlraraCheckoutSDK", "Error unregistering broadcast receiver: ${e.message}")
                            // Don't crash, just log the error
                            isReceiverRegistered = false
                        }
                    }
                }
            }

            // clear() drops the referent, so any other holder of this same WeakReference object
            // also sees null.
            myActivityReference?.clear()
            myActivityReference = null
            listener = null
            mContext = null
            // With receiver and mContext gone, a checkout after cleanup needs a new init;
            // otherwise it fails first with INIT_001.
            receiver = null
            SdkUtils.logDebug("AlraraCheckoutSDK", "SDK cleanup completed successfully")
        } catch (e: Exception) {
            SdkUtils.logError("AlraraCheckoutSDK", "Error during SDK cleanup: ${e.message}")
            
            // Log the SDK cleanup exception
            mContext?.let { context ->
                val stackTrace = SdkUtils.stackTraceToString(e)
                // The event is sent only if the failure happened before mContext was nulled;
                // otherwise it is skipped.
                SdkUtils.logEvent(
                    context = context,
                    eventType = "exception_thrown",
                    otherDetails = mapOf(
                        "error" to "sdk_cleanup_failed",
                        "location" to "cleanup_method",
                        "error_message" to (e.message ?: "Unknown cleanup error"),
                        "stack_trace" to stackTrace
                    )
                )
            }
        }
    }

}
