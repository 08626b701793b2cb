/*
 * Each raw value equals the constant's position, 0 to 8; ofRaw scans the constants and returns
 * null for any other number.
 */
package firebase.performance.plugin

/** The order is the one PigeonDispatchRunnable maps ordinals to method names by. */
enum class HttpMethod(val raw: Int) {
  CONNECT(0),
  DELETE(1),
  GET(2),
  HEAD(3),
  OPTIONS(4),
  PATCH(5),
  POST(6),
  PUT(7),
  TRACE(8);

  companion object {
    fun ofRaw(raw: Int): HttpMethod? = values().firstOrNull { it.raw == raw }
  }
}
