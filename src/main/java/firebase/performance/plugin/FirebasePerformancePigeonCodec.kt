/*
 * Extends Flutter's StandardMessageCodec so the four API types can cross the channel. writeValue
 * tags each one with its type byte and then writes its fields as a standard list. readValueOfType
 * reads that list and rebuilds the type, and every other value goes the standard way. INSTANCE is
 * one shared codec.
 */
package firebase.performance.plugin

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The standard codec plus the API's own types, each a type byte from 129 on and then its fields as
 * a list (HttpMethod as its raw value). Integers come back as Long.
 */
class FirebasePerformancePigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
    // HttpMethod travels as its raw number and comes back as a Long: 6 becomes POST, and an
    // unknown number gives null.
    HTTP_METHOD -> (readValue(buffer) as Long?)?.let { HttpMethod.ofRaw(it.toInt()) }
    HTTP_METRIC_OPTIONS -> (readValue(buffer) as List<*>?)?.let {
      // The method element was written with its own tag, so it arrives already decoded as an
      // HttpMethod.
      HttpMetricOptions(it[0] as String, it[1] as HttpMethod)
    }
    HTTP_METRIC_ATTRIBUTES -> (readValue(buffer) as List<Any?>?)?.let { HttpMetricAttributes.fromList(it) }
    TRACE_ATTRIBUTES -> (readValue(buffer) as List<Any?>?)?.let { TraceAttributes.fromList(it) }
    else -> super.readValueOfType(type, buffer)
  }

  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when (value) {
      is HttpMethod -> write(stream, HTTP_METHOD, value.raw)
      is HttpMetricOptions -> write(stream, HTTP_METRIC_OPTIONS, listOf(value.url, value.httpMethod))
      is HttpMetricAttributes -> write(stream, HTTP_METRIC_ATTRIBUTES, value.toList())
      is TraceAttributes -> write(stream, TRACE_ATTRIBUTES, value.toList())
      else -> super.writeValue(stream, value)
    }
  }

  private fun write(stream: ByteArrayOutputStream, type: Byte, fields: Any) {
    // The type byte comes first, then the field list goes back through writeValue, so nested API
    // values get their own tags.
    stream.write(type.toInt())
    writeValue(stream, fields)
  }

  companion object {
    @JvmField val INSTANCE = FirebasePerformancePigeonCodec()
    /**
     * Byte is signed, so 129 is stored as -127; stream.write keeps the low eight bits, which puts
     * 0x81 (129) on the wire.
     */
    private const val HTTP_METHOD: Byte = -127 // 129
    private const val HTTP_METRIC_OPTIONS: Byte = -126 // 130
    private const val HTTP_METRIC_ATTRIBUTES: Byte = -125 // 131
    private const val TRACE_ATTRIBUTES: Byte = -124 // 132
  }
}
