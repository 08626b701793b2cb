/*
 * Bridges a Flutter method channel to a native checkout activity. The "initialize" call stores a
 * base URL and app code, decides whether debug logging is on, points the checkout SDK at the URL
 * and sets initialized. The "checkout" call requires that flag, launches the activity for a result
 * and parks the channel result in pendingResult. ActivityResultHandler later replies to that
 * result and clears it. The activity attach and reattach hooks swap in one fresh result listener,
 * the detach hooks remove it, and engine detach fails any call still waiting, so that at most one
 * checkout is outstanding at a time.
 */
package app.webview3

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import org.json.JSONArray
import org.json.JSONObject
import tech.alrara.alrara_mobile_kit_flutter_webview_sdk.AlraraCheckoutActivity
import tech.alrara.webviewsdk.core.AlraraCheckoutSDK

/**
 * AlraraFlutterWebviewPlugin
 *
 * This plugin provides a Flutter interface to the Alrara Web Checkout SDK.
 * It bridges Flutter method channel calls to the native Android web checkout implementation.
 */
class AlraraFlutterWebviewPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Assigned in onAttachedToEngine. Being lateinit, any use before that throws, and
     * onDetachedFromEngine relies on attach having run.
     */
    private lateinit var channel: MethodChannel
    /**
     * Null outside the window between activity attach and detach. Checkout reads the launching
     * activity from here, and so does the debuggable-build check.
     */
    private var activityBinding: ActivityPluginBinding? = null

    /**
     * Cleared and refilled on every initialize. It holds only api_base_url and app_code, which
     * checkout reads back when it builds the intent.
     */
    private val config: MutableMap<String, Any?> = mutableMapOf()

    // ---------- State ----------
    internal var initialized: Boolean = false
    // Stores the pending result/call for async completion
    internal var pendingResult: MethodChannel.Result? = null

    // Store ActivityResultListener for cleanup
    private var activityResultListener: ActivityResultHandler? = null

    // Debug flag; only allow debug logs in debuggable builds.
    internal var debugLogsEnabled: Boolean = false

    /**
     * All three log helpers drop the message unless debugLogsEnabled is set, so nothing is logged
     * until initialize turns it on.
     */
    fun logDebug(message: String) {
        if (debugLogsEnabled) Log.d(TAG, message)
    }

    fun logWarning(message: String) {
        if (debugLogsEnabled) Log.w(TAG, message)
    }

    fun logError(message: String, throwable: Exception? = null) {
        if (!debugLogsEnabled) return
        if (throwable != null) Log.e(TAG, message, throwable) else Log.e(TAG, message)
    }

    // Activity binding
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding

        // Register activity result listener
        val listener = ActivityResultHandler(this)
        // Removes any listener left from an earlier attach before adding the new one, so two
        // handlers never try to complete the same pending result.
        activityResultListener?.let {
            binding.removeActivityResultListener(it)
        }
        activityResultListener = listener
        binding.addActivityResultListener(listener)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "alrara_mobile_kit_flutter_webview_sdk"
        )
        channel.setMethodCallHandler(this)
        // Default: keep logs off until explicitly enabled via config + debuggable build.
        debugLogsEnabled = false
    }

    override fun onDetachedFromActivity() {
        try {
            // Remove activity result listener if it exists
            if (activityResultListener != null && activityBinding != null) {
                // The null checks make the forced unwraps hold. Any exception from the removal is
                // swallowed, and finally drops the reference either way.
                activityBinding!!.removeActivityResultListener(activityResultListener!!)
            }
        } catch (e: Exception) {
            // Ignored.
        } finally {
            activityResultListener = null
        }
        logDebug("onDetachedFromActivity: removed ActivityResultListener.")
        activityBinding = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        try {
            // Remove activity result listener if it exists
            if (activityResultListener != null && activityBinding != null) {
                activityBinding!!.removeActivityResultListener(activityResultListener!!)
            }
        } catch (e: Exception) {
            // Ignored.
        } finally {
            activityResultListener = null
        }
        // Unlike onDetachedFromEngine, this leaves pendingResult alone, so a checkout can still be
        // completed by the listener added on reattach.
        activityBinding = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // If a checkout was in-flight and the engine is being detached, ensure we don't leak the
        // pending result.
        pendingResult?.let { result ->
            try {
                // An exception thrown while replying is ignored, so pendingResult is still cleared
                // and the channel handler still removed below.
                result.error("ENGINE_DETACHED", "Flutter engine detached before checkout completed.", null)
            } catch (_: Exception) {
                // Ignored.
            }
        }
        pendingResult = null
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initialize" -> {
                // Arguments that are not a map become null here and get the INVALID_CONFIG error.
                val args = call.arguments as? Map<String, Any?>
                try {
                    if (args == null) {
                        result.error("INVALID_CONFIG", "Configuration is required", null)
                        return
                    }

                    // Persist config (only required keys used by native)
                    config.clear()
                    // The fallback replaces only an absent or null value. An explicit empty string
                    // is stored as-is and is then skipped by the URL override below.
                    config["api_base_url"] = args["api_base_url"] ?: "https://api.alrara.tech/"
                    config["app_code"] = args["app_code"] ?: "flutter_webview_sdk"

                    // Debug logs: opt-in via config, but only for debuggable apps.
                    val requestedDebug = (args["enable_debug_logs"] as? Boolean) == true
                    // Reads FLAG_DEBUGGABLE from the attached activity's ApplicationInfo. With no
                    // attached activity, or on any exception, the app counts as not debuggable.
                    val isDebuggableApp = try {
                        val act = activityBinding?.activity
                        val ai = act?.applicationInfo
                        ai != null && (ai.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    } catch (_: Exception) {
                        false
                    }
                    // Both conditions must hold. For example, a request for logs in a
                    // non-debuggable build leaves logging off.
                    debugLogsEnabled = requestedDebug && isDebuggableApp
                    if (debugLogsEnabled) {
                        logDebug("Debug logging enabled by config.")
                        logDebug("initialize: api_base_url=${config["api_base_url"]} app_code=${config["app_code"]}")
                    }

                    // Apply a runtime base URL override, normalized to end with a slash.
                    (config["api_base_url"] as? String)
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { base ->
                            val normalized = if (base.endsWith("/")) base else "$base/"
                            // Normalization adds a trailing slash only when it is missing. For
                            // example, a base ending in "api" becomes "api/", while "api/" stays
                            // unchanged.
                            AlraraCheckoutSDK.getInstance().setEnvironmentUrl(normalized)
                            logDebug("initialize: setEnvironmentUrl=$normalized")
                        }

                    // Set only after every step above has succeeded. If an exception is thrown,
                    // the flag keeps its previous value and the caller gets INITIALIZATION_FAILED.
                    initialized = true
                    result.success(mapOf("success" to true, "message" to "SDK initialized successfully"))
                } catch (e: Exception) {
                    logError("initializeSDK failed: ${e.message}", e)
                    result.error("INITIALIZATION_FAILED", e.message, null)
                }
            }

            "checkout" -> {
                val options = call.arguments as? Map<String, Any?>
                try {
                    if (!initialized) {
                        logWarning("checkout called before initialize.")
                        result.error("NOT_INITIALIZED", "SDK must be initialized before checkout", null)
                        return
                    }

                    // Enforce single in-flight checkout
                    if (pendingResult != null) {
                        logWarning("checkout blocked: already in progress.")
                        result.error(
                            "CHECKOUT_IN_PROGRESS",
                            "A checkout is already in progress. Wait for the current checkout to finish before starting a new one.",
                            null
                        )
                        return
                    }

                    val orderToken = options?.get("order_token") as? String
                    // Optional fields default to an empty string, so every extra put on the intent
                    // is a non-null string.
                    val paymentModeCode = (options?.get("payment_mode_code") as? String) ?: ""
                    val bankCode = (options?.get("bank_code") as? String) ?: ""
                    val walletCode = (options?.get("wallet_code") as? String) ?: ""
                    val paymentFlow = (options?.get("payment_flow") as? String) ?: ""

                    if (!orderToken.isNullOrEmpty()) {
                        logDebug(
                            "performCheckout: starting activity. orderTokenLen=${orderToken.length} paymentModeCode=$paymentModeCode bankCode=$bankCode walletCode=$walletCode paymentFlow=$paymentFlow"
                        )
                        val activity = activityBinding?.activity
                        if (activity == null) {
                            logError("checkout failed: current activity is null.")
                            result.error("ACTIVITY_ERROR", "Current activity is null", null)
                            return
                        }

                        try {
                            // Falls back to the same default app code as initialize in case the
                            // config holds no string.
                            val appCode = (config["app_code"] as? String) ?: "flutter_webview_sdk"

                            val intent = Intent(activity, AlraraCheckoutActivity::class.java).apply {
                                putExtra("order_token", orderToken)
                                putExtra("payment_mode_code", paymentModeCode)
                                putExtra("bank_code", bankCode)
                                putExtra("wallet_code", walletCode)
                                putExtra("payment_flow", paymentFlow)
                                putExtra("app_code", appCode)
                                // Passes the plugin's final logging decision, not the raw request,
                                // so the activity follows the same debuggable-build rule.
                                putExtra("enable_debug_logs", debugLogsEnabled)
                            }

                            // Stored before the launch so the result listener can find it. If the
                            // launch throws, the catch clears it again, so the single-flight guard
                            // does not stay locked.
                            pendingResult = result
                            logDebug("performCheckout: pendingCheckoutResult set. Launching activity for result.")
                            // The request code must match the one ActivityResultHandler checks, or
                            // the result is never delivered to the waiting call.
                            activity.startActivityForResult(intent, 9421)
                        } catch (e: Exception) {
                            logError("checkout failed to start activity: ${e.message}", e)
                            pendingResult = null
                            result.error("CHECKOUT_FAILED", "Error starting checkout activity: ${e.message}", null)
                        }
                    } else {
                        logWarning("checkout invalid options: missing order_token.")
                        result.error("INVALID_OPTIONS", "Order token is required", null)
                    }
                } catch (e: Exception) {
                    logError("checkout unexpected error: ${e.message}", e)
                    result.error("CHECKOUT_FAILED", e.message, null)
                }
            }

            else -> result.notImplemented()
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Update activity binding reference
        activityBinding = binding

        // Re-register listener
        val listener = ActivityResultHandler(this)
        // Follows the same replace-then-add order as onAttachedToActivity, so exactly one handler
        // is registered on the new binding.
        activityResultListener?.let {
            binding.removeActivityResultListener(it)
        }
        activityResultListener = listener
        binding.addActivityResultListener(listener)
    }

    companion object {
        private const val TAG = "AlraraFlutterWebviewSDK"

        @JvmStatic
        fun unwrapJson(value: Any?): Any? {
            return when (value) {
                null, JSONObject.NULL -> null
                is JSONObject -> {
                    val map = mutableMapOf<String, Any?>()
                    val it = value.keys()
                    while (it.hasNext()) {
                        val key = it.next()
                        // get returns the raw value, so nested objects and arrays are unwrapped by
                        // the recursive call.
                        map[key] = unwrapJson(value.get(key))
                    }
                    map
                }
                is JSONArray -> {
                    val list = mutableListOf<Any?>()
                    for (i in 0 until value.length()) {
                        list.add(unwrapJson(value.get(i)))
                    }
                    list
                }
                else -> value
            }
        }
    }
}
