/*
 * invoke ignores every result, whatever kind it was built with.
 */
package app.webview2

/** The completion of a call to Dart; kind 2 has nothing to do with the result. */
class ReplyCallback(private val kind: Int) : (Result<Any?>) -> Unit {
  override fun invoke(result: Result<Any?>) {}
}
