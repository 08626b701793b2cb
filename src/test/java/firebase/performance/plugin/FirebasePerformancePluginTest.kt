/*
 * Runs the Firebase Performance plugin's host calls through MainActivity's Flutter engine. Each
 * test first runs FirebaseInitProvider and then launches the activity. call() sends the arguments
 * as a list on the method's Pigeon channel, using the plugin's codec, and blocks until the reply
 * list comes back. A success reply holds the return value, or [null] for a void method, and a
 * failure holds code, message and details. Recorded traces and metrics are read back from
 * FirebasePerformance's sent list.
 */
package firebase.performance.plugin

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.provider.FirebaseInitProvider
import com.miremex.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The plugin's Pigeon calls, sent as Dart sends them to MainActivity's engine, with its codec. */
@RunWith(RobolectricTestRunner::class)
class FirebasePerformancePluginTest {
  private lateinit var activity: MainActivity

  @Before
  fun start() {
    // Running the provider first gives FirebaseApp.getInstance() a default app before MainActivity
    // builds its engine.
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  }

  private fun call(method: String, vararg args: Any?): List<*> {
    // The reply comes through a callback, so a blocking queue lets the test wait for it; after 10
    // s poll gives null and the !! fails the test.
    val replies = LinkedBlockingQueue<List<*>>()
    BasicMessageChannel(
      activity.flutterEngine!!.dartExecutor,
      "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.$method",
      FirebasePerformancePigeonCodec.INSTANCE,
    ).send(args.toList()) { replies.put(it as List<*>) }
    return replies.poll(10, TimeUnit.SECONDS)!!
  }

  /**
   * Reads the last trace or metric that the FirebasePerformance instance recorded as sent.
   */
  private fun lastSent() = FirebasePerformance.getInstance().sent.last()

  @Test
  fun collectionFlagRoundTrips() {
    // A void host method answers [null]; the flag then reads back as it was last set.
    assertEquals(listOf(null), call("setPerformanceCollectionEnabled", false))
    assertEquals(listOf(false), call("isPerformanceCollectionEnabled"))
    assertEquals(listOf(null), call("setPerformanceCollectionEnabled", true))
    assertEquals(listOf(true), call("isPerformanceCollectionEnabled"))
  }

  @Test
  fun tracesGetDistinctHandlesAndStopWithTheirMetricsAndAttributes() {
    val first = call("startTrace", "checkout")[0] as Long
    val second = call("startTrace", "upi")[0] as Long
    assertNotEquals(first, second)

    // TraceAttributes takes metrics and then attributes: items=3 comes back as a long metric and
    // mode=upi as an attribute.
    assertEquals(listOf(null), call("stopTrace", first, TraceAttributes(mapOf("items" to 3L), mapOf("mode" to "upi"))))
    val trace = lastSent() as Trace
    assertEquals("checkout", trace.name)
    assertEquals(3L, trace.getLongMetric("items"))
    assertEquals("upi", trace.getAttribute("mode"))
    // The handle is forgotten: a second stop finds nothing to stop.
    val sentBefore = FirebasePerformance.getInstance().sent.size
    // Stopping an unknown handle still answers [null] but records nothing.
    assertEquals(listOf(null), call("stopTrace", first, TraceAttributes()))
    assertEquals(sentBefore, FirebasePerformance.getInstance().sent.size)
  }

  @Test
  fun httpMetricStartsAndStopsWithItsResponse() {
    // The handle is kept untyped and passed back as received; the PATCH enum value reaches the
    // metric as the string PATCH.
    val handle = call("startHttpMetric", HttpMetricOptions("http://127.0.0.1/api/v3/order", HttpMethod.PATCH))[0]
    val attributes = HttpMetricAttributes(201, 120, 512, "application/json", mapOf("api" to "order"))
    assertEquals(listOf(null), call("stopHttpMetric", handle, attributes))
    val metric = lastSent() as HttpMetric
    assertEquals("PATCH", metric.httpMethod)
    assertEquals(201, metric.httpResponseCode)
    assertEquals(512L, metric.responsePayloadSize)
    assertEquals("application/json", metric.responseContentType)
    assertEquals("order", metric.getAttribute("api"))
  }

  @Test
  fun firebaseCoreGetsNoConstantsAndItsResetForgetsRunningTraces() {
    val constants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(FirebaseApp.getInstance()))
    // The plugin is registered under this name and reports an empty constants map.
    assertEquals(emptyMap<String, Any>(), constants["plugins.flutter.io/firebase_performance"])

    val running = call("startTrace", "dropped")[0]
    // After core reinitialization the old handle stops nothing and the next trace gets handle 0,
    // so both the handle store and its counter start over.
    Tasks.await(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore())
    val sentBefore = FirebasePerformance.getInstance().sent.size
    assertEquals(listOf(null), call("stopTrace", running, TraceAttributes()))
    assertEquals(sentBefore, FirebasePerformance.getInstance().sent.size)
    assertEquals(listOf(0L), call("startTrace", "after reset"))
  }

  @Test
  fun anExceptionInAJobReachesDartAsTheErrorListAndThePluginGoesOn() {
    // With the default app deleted the call fails. The reply is then the error list: code
    // firebase_performance, a message naming FirebaseApp, and details equal to the message.
    FirebaseApp.getInstance().delete()
    val error = call("isPerformanceCollectionEnabled")
    assertEquals("firebase_performance", error[0])
    assertTrue((error[1] as String).contains("FirebaseApp"))
    assertEquals(error[1], error[2])

    // Running the provider again makes a new default app. The same channel answers, so the failure
    // left its handler registered.
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    assertEquals(listOf(true), call("isPerformanceCollectionEnabled"))
  }
}
