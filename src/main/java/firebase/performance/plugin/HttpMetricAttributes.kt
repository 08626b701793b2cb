/*
 * The codec sends this as a list, so toList and fromList must keep the same five positions.
 * Numbers arrive as Long, and unset fields stay null.
 */
package firebase.performance.plugin

/** What stopHttpMetric sets on an HTTP metric before it stops it. */
data class HttpMetricAttributes(
  val httpResponseCode: Long? = null,
  val requestPayloadSize: Long? = null,
  val responsePayloadSize: Long? = null,
  val responseContentType: String? = null,
  val attributes: Map<String, String>? = null,
) {
  fun toList(): List<Any?> =
    listOf(httpResponseCode, requestPayloadSize, responsePayloadSize, responseContentType, attributes)

  companion object {
    // The casts are unchecked for the map: a wrong scalar fails here with ClassCastException, but
    // a wrong map entry fails only when it is used.
    @Suppress("UNCHECKED_CAST")
    fun fromList(list: List<Any?>) = HttpMetricAttributes(
      list[0] as Long?, list[1] as Long?, list[2] as Long?, list[3] as String?,
      list[4] as Map<String, String>?,
    )
  }
}
