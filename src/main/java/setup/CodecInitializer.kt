/*
 * Each invoke builds a new StandardMessageCodec, the same one for every kind, so it can serve as a
 * lazy initializer.
 */
package setup

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** The lazy initializers of the Pigeon codecs; kind 1 makes the WebView Flutter API's codec. */
class CodecInitializer(private val kind: Int) : () -> MessageCodec<Any?> {
  override fun invoke(): MessageCodec<Any?> = StandardMessageCodec()
}
