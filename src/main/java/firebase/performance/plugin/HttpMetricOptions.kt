/*
 * Pairs a URL with an HTTP method, and is decoded as the argument for starting an HTTP metric.
 * Equality and hashing cover both fields.
 */
package firebase.performance.plugin

import easypay.appinvoke.entity.ValueEquality

data class HttpMetricOptions(
  val url: String,
  val httpMethod: HttpMethod,
) {
  override fun equals(other: Any?): Boolean {
    if (other !is HttpMetricOptions) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares the two fields in a fixed order through ValueEquality.deepEquals. hashCode uses the
    // same list, so equal values hash alike.
    return ValueEquality.deepEquals(listOf(url, httpMethod), listOf(other.url, other.httpMethod))
  }

  override fun hashCode(): Int = listOf(url, httpMethod).hashCode()
}
