/*
 * Implements the Flutter plugin for Firebase performance. On attach it registers with the Firebase
 * plugin registry and binds the host API channels to itself, and on detach it unbinds them. Trace
 * and HTTP metric state lives in companion-level maps and counters shared by every instance in the
 * process. Core reinitialisation clears that state on the cached thread pool.
 */
package firebase.performance.plugin

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.util.HashMap

/** FirebasePerformancePlugin */
class FirebasePerformancePlugin : FlutterFirebasePlugin, FlutterPlugin, FirebasePerformanceHostApi {
  /**
   * The returned task completes only after both maps and both counters are reset, so anyone
   * awaiting it sees empty state.
   */
  override fun didReinitializeFirebaseCore(): Task<Void?> {
    val taskCompletionSource = TaskCompletionSource<Void?>()

    FlutterFirebasePlugin.cachedThreadPool.execute {
      httpMetrics.clear()
      traces.clear()
      httpMetricCounter = 0
      traceCounter = 0
      taskCompletionSource.setResult(null)
    }

    return taskCompletionSource.task
  }

  /**
   * No constants are exposed. The task resolves with an empty map from the thread pool, not the
   * calling thread.
   */
  override fun getPluginConstantsForFirebaseApp(firebaseApp: FirebaseApp): Task<Map<String, Any>> {
    val taskCompletionSource = TaskCompletionSource<Map<String, Any>>()
    FlutterFirebasePlugin.cachedThreadPool.execute {
      taskCompletionSource.setResult(emptyMap())
    }
    return taskCompletionSource.task
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    val channel = binding.binaryMessenger
    // The registry name ties this instance to the core plugin's reinitialise and constants
    // callbacks.
    FlutterFirebasePluginRegistry.registerPlugin(
      "plugins.flutter.io/firebase_performance",
      this,
    )
    FirebasePerformanceHostApis.setUp(channel, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    val channel = binding.binaryMessenger
    // Passing null clears all six channel handlers, so none keep pointing at this instance.
    FirebasePerformanceHostApis.setUp(channel, null)
  }

  companion object {
    /**
     * Companion state, so it is shared by all plugin instances and reset only in
     * didReinitializeFirebaseCore.
     */
    var traceCounter = 0
    var httpMetricCounter = 0
    val httpMetrics = HashMap<Any?, Any?>()
    val traces = HashMap<Any?, Any?>()

    /**
     * Only the exception's message is carried into the failure, and the original exception is not
     * attached.
     */
    fun failWithError(callback: (Result<Nothing>) -> Unit, e: Exception) {
      callback(
        Result.failure(
          FirebasePerformanceException(e.message),
        ),
      )
    }
  }
}
