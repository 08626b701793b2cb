package messages

import io.flutter.plugin.common.BasicMessageChannel

/** Flutter's BasicMessageChannel under the name app.webview2 uses (q2.h). */
typealias MessageChannel = q2.h

fun MessageChannel(kind: Int, messenger: channel.Messenger, name: String, codec: channel.Codec, taskQueue: Any?): BasicMessageChannel<Any?> =
  q2.h(kind, messenger, name, codec, taskQueue)
