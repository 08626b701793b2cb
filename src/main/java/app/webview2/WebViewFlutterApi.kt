package app.webview2

import channel.Codec
import io.flutter.plugin.common.BinaryMessenger
import setup.InitializationBundle

class WebViewFlutterApi(
    @JvmField val binaryMessenger: BinaryMessenger
) {
    companion object {
        /**
         * Kept in the companion, so every instance shares one codec.
         */
        @JvmField
        val codec: Lazy<Codec> = lazy(InitializationBundle(1))
    }
}
