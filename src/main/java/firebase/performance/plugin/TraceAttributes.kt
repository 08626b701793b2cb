/*
 * Travels as a two-element list, metrics then attributes, in the order fromList expects; the casts
 * check only that each element is a Map.
 */
package firebase.performance.plugin

/** What stopTrace puts on a trace before it stops it. */
data class TraceAttributes(
  val metrics: Map<String, Long>? = null,
  val attributes: Map<String, String>? = null,
) {
  fun toList(): List<Any?> = listOf(metrics, attributes)

  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(list: List<Any?>) =
      TraceAttributes(list[0] as Map<String, Long>?, list[1] as Map<String, String>?)
  }
}
