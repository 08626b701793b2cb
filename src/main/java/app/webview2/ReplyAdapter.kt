/*
 * The list's size decides the case: null fails, more than one entry is an error, and one entry is
 * success.
 */
package app.webview2

import io.flutter.plugin.common.BasicMessageChannel

/** Turns Dart's Pigeon reply ([value], or [code, message, details]) into a Result for [callback]. */
class ReplyAdapter(private val callback: (Result<Any?>) -> Unit, private val kind: Int) : BasicMessageChannel.Reply<Any?> {
  override fun reply(reply: Any?) {
    val list = reply as List<*>?
    callback(
      when {
        list == null -> Result.failure(IllegalStateException("Unable to establish connection on channel"))
        // For example, ["E1", "bad", null] fails with "E1: bad null".
        list.size > 1 -> Result.failure(IllegalStateException("${list[0]}: ${list[1]} ${list[2]}"))
        else -> Result.success(list[0])
      }
    )
  }
}
