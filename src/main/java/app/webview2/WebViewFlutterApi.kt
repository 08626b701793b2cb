package app.webview2

import channel.Codec
import setup.InitializationBundle

class WebViewFlutterApi(
    @JvmField val binaryMessenger: m6.f_2
) {
    companion object {
        /**
         * Kept in the companion, so every instance shares one codec.
         */
        @JvmField
        val codec: Lazy<Codec> = lazy(InitializationBundle(1))
    }
}
