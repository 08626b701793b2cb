/*
 * Forwards analytics events to the core SDK after masking JWT-shaped token query values in
 * URL-like extras and wrapping a non-blank app version into an attribute map. logException reuses
 * this path with a fixed event name and only extras. Exceptions raised by the SDK call are caught
 * and dropped.
 */
package app.analytics

import android.content.Context
import tech.alrara.coreapisdk.core.AlraraCoreApiSDK

fun logEvent(
    context: Context,
    eventName: String,
    orderId: String?,
    token: String?,
    subMerchantId: String?,
    appVersion: String?,
    extras: Map<*, *>?
) {
    // Redact JWT "token" query parameters in URL-like fields
    val sanitized = extras?.mapValues { (key, value) ->
        val keyStr = key as String?
        if (value is String && (
                    keyStr!!.contains("url", ignoreCase = true) ||
                            keyStr.contains("callback", ignoreCase = true) ||
                            keyStr.contains("redirect", ignoreCase = true) ||
                            keyStr.contains("intercepted", ignoreCase = true)
                    )
        ) {
            // Empty URL-like values are replaced with the literal string "null".
            if (value.isEmpty()) {
                "null"
            } else {
                try {
                    // Only a token made of three dot-separated URL-safe segments is masked, and
                    // the "?token=" or "&token=" prefix is kept: "?a=1&token=x.y.z&b=2" becomes
                    // "?a=1&token=***&b=2".
                    Regex("([?&]token=)([A-Za-z0-9_-]+(?:\\.[A-Za-z0-9_-]+){2})")
                        .replace(value) { match -> match.groupValues[1] + "***" }
                } catch (e: Exception) {
                    value
                }
            }
        } else value
    }

    // Add appVersion as an attribute if provided
    val attrs: Map<String, Any?>? = appVersion?.takeIf { it.isNotBlank() }?.let { v ->
        mapOf("appVersion" to v)
    }

    try {
        AlraraCoreApiSDK.getInstance()
            .logEvent(
                context,
                eventName,
                orderId,
                token,
                subMerchantId,
                sanitized,
                null,
                null,
                attrs
            )
    } catch (e: Exception) {
        // SDK/reporting errors are swallowed
    }
}

/**
 * Logs an "exception_thrown" event with the given extras.
 */
fun logException(context: Context, info: Map<*, *>?) {
    // The app version is null here, so no appVersion attribute is sent.
    logEvent(context, "exception_thrown", null, null, null, null, info)
}
