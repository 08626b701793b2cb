package channel

/** Flutter's BinaryMessenger and MessageCodec under the names app.webview2 uses. */
typealias Messenger = io.flutter.plugin.common.BinaryMessenger

typealias Codec = io.flutter.plugin.common.MessageCodec<Any?>
