/*
 * One process-wide mutable HashMap, exposed to Java as a static field.
 */
package firebasecore

/** The Firebase apps firebase_core has made, by name. */
object FirebaseAppRegistry {
  @JvmField val registry = HashMap<String, Any>()
}
