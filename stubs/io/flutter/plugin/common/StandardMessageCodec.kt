// Stand-in for Flutter's StandardMessageCodec: a typed binary encoding of null, booleans, integers
// (always read back as Long), doubles, strings, byte arrays, lists and maps.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

open class StandardMessageCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val stream = ByteArrayOutputStream()
        writeValue(stream, message)
        return ByteBuffer.wrap(stream.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        // Flutter's codec rejects bytes left over after the value; this one ignores them.
        message.rewind()
        return readValue(message)
    }

    protected open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> stream.write(NULL.toInt())
            true -> stream.write(TRUE.toInt())
            false -> stream.write(FALSE.toInt())
            is Int, is Long, is Short, is Byte -> {
                // Every integer is written as an 8-byte LONG here; Flutter writes Int, Short and
                // Byte as a 4-byte INT.
                stream.write(LONG.toInt())
                stream.write(ByteBuffer.allocate(8).putLong((value as Number).toLong()).array())
            }
            is Float, is Double -> {
                stream.write(DOUBLE.toInt())
                stream.write(ByteBuffer.allocate(8).putDouble((value as Number).toDouble()).array())
            }
            is String -> writeBytes(stream, STRING, value.toByteArray(Charsets.UTF_8))
            is ByteArray -> writeBytes(stream, BYTES, value)
            is List<*> -> {
                stream.write(LIST.toInt())
                writeSize(stream, value.size)
                value.forEach { writeValue(stream, it) }
            }
            is Map<*, *> -> {
                stream.write(MAP.toInt())
                writeSize(stream, value.size)
                value.forEach { (k, v) -> writeValue(stream, k); writeValue(stream, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: $value of type ${value.javaClass}")
        }
    }

    protected fun readValue(buffer: ByteBuffer): Any? {
        require(buffer.hasRemaining()) { "Message corrupted" }
        return readValueOfType(buffer.get(), buffer)
    }

    protected open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        LONG -> buffer.long
        DOUBLE -> buffer.double
        STRING -> String(readBytes(buffer), Charsets.UTF_8)
        BYTES -> readBytes(buffer)
        LIST -> List(buffer.int) { readValue(buffer) }
        MAP -> LinkedHashMap<Any?, Any?>().apply { repeat(buffer.int) { put(readValue(buffer), readValue(buffer)) } }
        else -> throw IllegalArgumentException("Message corrupted: type $type")
    }

    /**
     * Sizes always take 4 big-endian bytes here; Flutter writes a 1, 3 or 5 byte size in the
     * native byte order.
     */
    private fun writeSize(stream: ByteArrayOutputStream, size: Int) =
        stream.write(ByteBuffer.allocate(4).putInt(size).array())

    private fun writeBytes(stream: ByteArrayOutputStream, type: Byte, bytes: ByteArray) {
        stream.write(type.toInt())
        writeSize(stream, bytes.size)
        stream.write(bytes)
    }

    private fun readBytes(buffer: ByteBuffer) = ByteArray(buffer.int).also { buffer.get(it) }

    companion object {
        @JvmField val INSTANCE = StandardMessageCodec()
        private const val NULL: Byte = 0
        private const val TRUE: Byte = 1
        private const val FALSE: Byte = 2
        private const val LONG: Byte = 4
        private const val DOUBLE: Byte = 6
        private const val STRING: Byte = 7
        private const val BYTES: Byte = 8
        private const val LIST: Byte = 12
        private const val MAP: Byte = 13
    }
}
