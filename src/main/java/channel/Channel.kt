package channel

/** Flutter's MessageCodec under the name app.webview2 uses. */
typealias Codec = io.flutter.plugin.common.MessageCodec<Any?>
