// Stand-in for the R8-renamed name of Flutter's BasicMessageChannel (the engine, which no registry serves): the io.flutter stand-in, with its renamed constructor, x (setMessageHandler) and w (send).
package q2

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

typealias h = BasicMessageChannel<Any?>

@Suppress("UNUSED_PARAMETER")
fun h(kind: Int, messenger: BinaryMessenger, name: String, codec: MessageCodec<Any?>, taskQueue: Any?): h =
    BasicMessageChannel(messenger, name, codec)

fun h.x(handler: BasicMessageChannel.MessageHandler<Any?>?) = setMessageHandler(handler)

fun h.w(message: Any?, reply: BasicMessageChannel.Reply<Any?>?) = send(message, reply)
