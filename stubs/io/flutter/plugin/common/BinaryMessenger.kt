// Stand-in for the Flutter engine's BinaryMessenger (the engine is the app's host; no registry serves it).
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface BinaryMessenger {
    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    fun send(channel: String, message: ByteBuffer?) = send(channel, message, null)

    /**
     * Handlers here take no task queue; Flutter's messenger also has an overload that runs them on
     * one.
     */
    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }
}
