/*
 * Completes the plugin's waiting checkout call with the outcome of the checkout activity. The
 * plugin launches that activity with request code 9421 and keeps the channel result in its
 * pendingResult field. This listener matches that code, then reads the returned JSON extra and
 * turns it into a map for a success reply, or turns a cancelled or other non-OK result code into
 * an error. In each branch that replies, it clears pendingResult so that a new checkout can start.
 */
package app.webview3

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener
import org.json.JSONObject
import tech.alrara.alrara_mobile_kit_flutter_webview_sdk.AlraraCheckoutActivity

/**
 * Handles the result activity from the Alrara checkout process.
 */
class ActivityResultHandler(
    private val plugin: AlraraFlutterWebviewPlugin
) : ActivityResultListener {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only the code that the plugin passes to startActivityForResult is handled here.
        // Returning false leaves any other result to the other registered listeners.
        if (requestCode != 9421) {
            return false
        }

        plugin.logDebug(
            "onActivityResult: requestCode=$requestCode resultCode=$resultCode hasData=${data != null}"
        )

        if (resultCode == Activity.RESULT_OK) {
            val json = data?.getStringExtra(AlraraCheckoutActivity.EXTRA_RESULT_JSON)
            val len = json?.length ?: 0
            // Caps the logged preview at 200 characters plus an ellipsis. For example, a
            // 350-character payload logs its first 200 characters followed by "…".
            val prefix = if (json.isNullOrEmpty()) "" else if (json.length <= 200) json else json.take(200) + "\u2026"
            plugin.logDebug("onActivityResult: resultJson len=$len prefix=$prefix")

            val result = plugin.pendingResult
            // Still returns true and so consumes the result even when no call is waiting, for
            // example after the engine detached and pendingResult was cleared.
            if (result == null) {
                plugin.logWarning("ActivityResult: no pending checkout result to complete.")
                return true
            }

            if (json.isNullOrEmpty()) {
                plugin.logWarning("ActivityResult: missing result JSON; completing with error.")
                result.error("CHECKOUT_RESULT_MISSING", "Missing checkout result payload.", null)
                plugin.pendingResult = null
                return true
            }

            // Malformed text makes the JSONObject constructor throw, which lands in the catch
            // block and is reported as a parse error.
            try {
                val parsed = AlraraFlutterWebviewPlugin.unwrapJson(JSONObject(json)) as? Map<*, *> ?: emptyMap<String, Any?>()
                plugin.logDebug("ActivityResult: parsed payload keys=${parsed.keys}")
                result.success(parsed)
            } catch (e: Exception) {
                plugin.logError("ActivityResult: failed to parse result JSON: ${e.message}", e)
                result.error("CHECKOUT_RESULT_PARSE_FAILED", e.message, null)
            } finally {
                // Runs after either the success or the parse-failure reply, so each checkout call
                // is answered exactly once.
                plugin.pendingResult = null
            }
        } else {
            val result = plugin.pendingResult
            if (result != null) {
                // RESULT_CANCELED maps to CHECKOUT_CANCELLED. Any other non-OK code, such as a
                // custom first-user value, maps to CHECKOUT_FAILED.
                val code = if (resultCode == Activity.RESULT_CANCELED) {
                    "CHECKOUT_CANCELLED"
                } else {
                    "CHECKOUT_FAILED"
                }
                val message = if (code == "CHECKOUT_CANCELLED") {
                    "Checkout cancelled"
                } else {
                    "Checkout failed"
                }
                result.error(code, message, null)
                plugin.pendingResult = null
            }
        }
        return true
    }
}
