package setup

import channel.Codec
import io.flutter.plugin.common.StandardMessageCodec

/** The lazy initializers of the Pigeon codecs; kind 1 makes the WebView Flutter API's codec. */
class InitializationBundle(private val kind: Int) : () -> Codec {
  override fun invoke(): Codec = StandardMessageCodec()
}
