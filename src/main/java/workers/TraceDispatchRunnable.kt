/*
 * Finishes a performance measurement when run. It looks up a trace or HTTP metric by handle in the
 * plugin's static maps, copies the caller's attributes onto it, stops it and removes the entry.
 * The callback always gets exactly one answer: success, or the caught exception.
 */
package workers

import bridge.ReplyCallback
import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.perf.metrics.Trace
import firebase.performance.plugin.FirebasePerformancePlugin
import firebase.performance.plugin.HttpMetricAttributes
import firebase.performance.plugin.TraceAttributes

/**
 * Stops the trace (kind 2) or the HTTP metric (kind 1) that [handle] names, after putting the
 * attributes on it, and forgets the handle. The maps hold handles as Int. An unknown handle is
 * answered without a stop.
 */
class TraceDispatchRunnable(
  private val handle: Long,
  private val callback: ReplyCallback,
  private val attributes: Any,
  private val plugin: FirebasePerformancePlugin,
  private val kind: Int,
) : Runnable {
  override fun run() {
    try {
      // Any kind other than 2 takes the HTTP-metric path, so attributes must then be
      // HttpMetricAttributes, or the cast throws into the catch below.
      if (kind == 2) {
        val trace = FirebasePerformancePlugin.traces[handle.toInt()] as Trace?
        if (trace != null) {
          // A wrong attributes type throws ClassCastException here, before anything is put or
          // stopped.
          val traceAttributes = attributes as TraceAttributes
          traceAttributes.attributes?.forEach { (name, value) -> trace.putAttribute(name, value) }
          traceAttributes.metrics?.forEach { (name, value) -> trace.putMetric(name, value) }
          trace.stop()
          // The entry is removed only after stop, so a second stop for the same handle finds
          // nothing and just answers success.
          FirebasePerformancePlugin.traces.remove(handle.toInt())
        }
      } else {
        val metric = FirebasePerformancePlugin.httpMetrics[handle.toInt()] as HttpMetric?
        if (metric != null) {
          val metricAttributes = attributes as HttpMetricAttributes
          // The response code arrives as a Long and is narrowed to Int; a null field sets nothing
          // on the metric.
          metricAttributes.httpResponseCode?.let { metric.setHttpResponseCode(it.toInt()) }
          metricAttributes.requestPayloadSize?.let { metric.setRequestPayloadSize(it) }
          metricAttributes.responsePayloadSize?.let { metric.setResponsePayloadSize(it) }
          metricAttributes.responseContentType?.let { metric.setResponseContentType(it) }
          metricAttributes.attributes?.forEach { (name, value) -> metric.putAttribute(name, value) }
          metric.stop()
          FirebasePerformancePlugin.httpMetrics.remove(handle.toInt())
        }
      }
      // Reached on both the found and the not-found path; an exception from a cast, a put or stop
      // skips it.
      callback(Result.success(null))
    } catch (e: Exception) {
      FirebasePerformancePlugin.failWithError(callback, e)
    }
  }
}
