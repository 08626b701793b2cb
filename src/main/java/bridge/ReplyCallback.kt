/*
 * Encodes a host call's outcome into the list shape that Pigeon replies use.
 */
package bridge

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import firebase.performance.plugin.FirebasePerformanceException

/**
 * Answers one Pigeon host call: [value] on success (null for the void calls, kinds 14, 17 and 19),
 * [code, message, details] on failure.
 */
class ReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>, private val kind: Int) : (Result<Any?>) -> Unit {
  override fun invoke(result: Result<Any?>) {
    val error = result.exceptionOrNull()
    reply.reply(
      when {
        error is FirebasePerformanceException -> listOf(error.code, error.message, error.details)
        // Other errors use the class simple name as code, e.g. "IllegalStateException", with the
        // cause and stack trace as details.
        error != null -> listOf(
          error.javaClass.simpleName,
          error.toString(),
          "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error),
        )
        // Checked after the errors, so a failed void call still reports its error.
        kind == 14 || kind == 17 || kind == 19 -> listOf(null)
        else -> listOf(result.getOrNull())
      }
    )
  }
}
