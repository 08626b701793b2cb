/*
 * Sends one Pigeon call of the Firebase Performance host API over a basic message channel named by
 * the API prefix plus the method, and prints the first element of the reply. typed turns the
 * argument list built from JSON into the API's classes before the plugin's codec encodes it.
 * Firebase is started lazily, once, before the first call.
 */
package com.miremex

import com.google.firebase.provider.FirebaseInitProvider
import firebase.performance.plugin.FirebasePerformancePigeonCodec
import firebase.performance.plugin.HttpMethod
import firebase.performance.plugin.HttpMetricAttributes
import firebase.performance.plugin.HttpMetricOptions
import firebase.performance.plugin.TraceAttributes
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import org.json.JSONObject
import org.robolectric.Robolectric
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A step {"do": "performance", "method", "args"}: a Pigeon call of the Firebase Performance plugin,
 * its arguments made into the API's types and encoded with the plugin's codec; prints the reply.
 */
@Suppress("UNCHECKED_CAST")
object PerformanceSteps {
    private const val API = "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi."

    /** Android makes the manifest's content providers when the app starts; Robolectric leaves it to us. */
    private val firebaseStarted by lazy { Robolectric.setupContentProvider(FirebaseInitProvider::class.java) }

    fun run(step: JSONObject, messenger: BinaryMessenger) {
        // Reading the lazy value sets up the content provider on the first step only; later steps
        // reuse it.
        firebaseStarted
        val method = step.getString("method")
        val args = typed(method, Launcher.fromJson(step.opt("args")) as List<Any?>? ?: listOf())
        println(">> $method $args")
        // LinkedBlockingQueue rejects null, so the reply is wrapped in a list. poll gives null
        // after 30 s, and a null reply also prints as "no reply".
        val replies = LinkedBlockingQueue<List<Any?>>()
        BasicMessageChannel(messenger, API + method, FirebasePerformancePigeonCodec.INSTANCE)
            .send(args) { replies.put(listOf(it)) }
        println("<< ${replies.poll(30, TimeUnit.SECONDS)?.get(0) ?: "no reply"}")
    }

    private fun typed(method: String, args: List<Any?>): List<Any?> {
        // Only a trailing map is converted; calls whose last argument isn't a map keep their
        // arguments as they came.
        val fields = args.lastOrNull() as? Map<String, Any?> ?: return args
        // JSON numbers may arrive as Int or Long, and either is widened to Long; a missing field
        // stays null. For stopHttpMetric with [5, {"httpResponseCode": 200}] the result is 5 and
        // HttpMetricAttributes(200L, null, null, null, null).
        fun long(name: String) = (fields[name] as Number?)?.toLong()
        return when (method) {
            "startHttpMetric" -> listOf(HttpMetricOptions(fields["url"] as String, HttpMethod.valueOf(fields["httpMethod"] as String)))
            "stopTrace" -> listOf(args[0], TraceAttributes(fields["metrics"] as Map<String, Long>?, fields["attributes"] as Map<String, String>?))
            "stopHttpMetric" -> listOf(args[0], HttpMetricAttributes(long("httpResponseCode"), long("requestPayloadSize"),
                long("responsePayloadSize"), fields["responseContentType"] as String?, fields["attributes"] as Map<String, String>?))
            else -> args
        }
    }
}
