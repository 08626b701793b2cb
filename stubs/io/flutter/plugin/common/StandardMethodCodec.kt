// Stand-in for Flutter's StandardMethodCodec: a method call is [method, arguments]; a reply is a
// success envelope [0, result] or an error envelope [1, code, message, details].
package io.flutter.plugin.common

import java.nio.ByteBuffer

/**
 * Calls and envelopes are lists here; Flutter writes their parts as values in a row, an envelope
 * after one plain 0 or 1 byte.
 */
class StandardMethodCodec(private val messageCodec: StandardMessageCodec = StandardMessageCodec.INSTANCE) {
    fun encodeMethodCall(call: MethodCall): ByteBuffer? = messageCodec.encodeMessage(listOf(call.method, call.arguments))

    fun decodeMethodCall(message: ByteBuffer?): MethodCall {
        val list = messageCodec.decodeMessage(message) as List<*>
        return MethodCall(list[0] as String, list[1])
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer? = messageCodec.encodeMessage(listOf(0L, result))

    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer? =
        messageCodec.encodeMessage(listOf(1L, code, message, details))

    /** Hands a reply to [result]: a null reply means no handler took the call. */
    fun decodeEnvelope(reply: ByteBuffer?, result: MethodChannel.Result) {
        val list = messageCodec.decodeMessage(reply) as List<*>? ?: return result.notImplemented()
        if (list[0] == 0L) result.success(list[1]) else result.error(list[1] as String, list[2] as String?, list[3])
    }

    companion object {
        @JvmField val INSTANCE = StandardMethodCodec()
    }
}
