/*
 * Handles one incoming performance channel message according to the kind fixed at construction. It
 * reads positional arguments from the message list, wraps the Flutter reply in a ReplyCallback,
 * and queues a runnable on the Firebase cached thread pool. onMessage therefore returns at once
 * and leaves the reply to the wrapped callback. Every branch casts api to
 * FirebasePerformancePlugin, so a handler built with any other implementation throws on its first
 * message.
 */
package firebase.performance.plugin

import app.webview2.PigeonDispatchRunnable
import bridge.ReplyCallback
import com.google.common.util.concurrent.w_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import runnables.SetCollectionEnabledRunnable
import workers.TraceDispatchRunnable

class PerformanceMessageHandler(
  private val api: FirebasePerformanceHostApi,
  private val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (kind) {
      0 -> {
        // Element 0 must be a Boolean. A missing or differently typed element throws here, before
        // anything is queued.
        val enabledArg = (message as List<Any?>)[0] as Boolean
        val wrapped = ReplyCallback(reply, 17)
        FlutterFirebasePlugin.cachedThreadPool.execute(
          SetCollectionEnabledRunnable(enabledArg, wrapped, api as FirebasePerformancePlugin)
        )
      }

      1 -> {
        // This kind reads no arguments, so the message content is ignored.
        val wrapped = ReplyCallback(reply, 16)
        FlutterFirebasePlugin.cachedThreadPool.execute(
          w_2(21, wrapped, api as FirebasePerformancePlugin)
        )
      }

      2 -> {
        // Element 0 must be a String, passed on as the trace name.
        val nameArg = (message as List<Any?>)[0] as String
        val wrapped = ReplyCallback(reply, 15)
        FlutterFirebasePlugin.cachedThreadPool.execute(
          PigeonDispatchRunnable(nameArg, wrapped, 23, api as FirebasePerformancePlugin)
        )
      }

      3 -> {
        // Element 0 is read as a Long and element 1 as TraceAttributes, and this order must match
        // the argument list the Dart side sends.
        val args = message as List<Any?>
        val handleArg = args[0] as Long
        val attributes = args[1] as TraceAttributes
        val wrapped = ReplyCallback(reply, 19)
        FlutterFirebasePlugin.cachedThreadPool.execute(
          TraceDispatchRunnable(
            handleArg,
            wrapped,
            attributes,
            api as FirebasePerformancePlugin,
            2
          )
        )
      }

      4 -> {
        // The codec must already have decoded element 0 into HttpMetricOptions, or the cast
        // throws.
        val optionsArg = (message as List<Any?>)[0] as HttpMetricOptions
        val wrapped = ReplyCallback(reply, 18)
        FlutterFirebasePlugin.cachedThreadPool.execute(
          PigeonDispatchRunnable(optionsArg, wrapped, 24, api as FirebasePerformancePlugin)
        )
      }

      else -> {
        // Mirrors kind 3 but expects HttpMetricAttributes in element 1 and passes 1 instead of 2
        // as the last TraceDispatchRunnable argument. Kind 5 and any unmapped kind reach this
        // branch.
        val args = message as List<Any?>
        val handleArg = args[0] as Long
        val attributes = args[1] as HttpMetricAttributes
        val wrapped = ReplyCallback(reply, 14)
        FlutterFirebasePlugin.cachedThreadPool.execute(
          TraceDispatchRunnable(
            handleArg,
            wrapped,
            attributes,
            api as FirebasePerformancePlugin,
            1
          )
        )
      }
    }
  }
}
