/*
 * Turns Firebase Performance collection on or off, then replies through the callback with a null
 * success. Any exception goes to failWithError instead, so the caller gets an error reply.
 */
package runnables

import bridge.ReplyCallback
import com.google.firebase.perf.FirebasePerformance
import firebase.performance.plugin.FirebasePerformancePlugin

/** setPerformanceCollectionEnabled, run on the plugins' thread pool. */
class SetCollectionEnabledRunnable(
  private val enabled: Boolean,
  private val callback: ReplyCallback,
  private val plugin: FirebasePerformancePlugin,
) : Runnable {
  override fun run() {
    try {
      FirebasePerformance.getInstance().setPerformanceCollectionEnabled(enabled)
      callback(Result.success(null))
    } catch (e: Exception) {
      FirebasePerformancePlugin.failWithError(callback, e)
    }
  }
}
