/*
 * Holds the binary messenger for Flutter API calls and shares one codec, built lazily by
 * CodecInitializer(1) on first access.
 */
package app.webview2

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.BinaryMessenger
import setup.CodecInitializer

class WebViewFlutterApi(
    @JvmField val binaryMessenger: BinaryMessenger
) {
    companion object {
        @JvmField
        val codec: Lazy<MessageCodec<Any?>> = lazy(CodecInitializer(1))
    }
}
