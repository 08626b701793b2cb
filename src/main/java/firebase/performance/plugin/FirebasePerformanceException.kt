/*
 * A Throwable with a fixed code string whose message is whatever details holds.
 */
package firebase.performance.plugin

class FirebasePerformanceException(val details: String?) : Throwable() {
  val code: String = "firebase_performance"
  override val message: String?
    get() = details
}
