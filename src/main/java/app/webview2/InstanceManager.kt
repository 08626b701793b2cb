/*
 * Keeps maps in both directions between instances and Long ids; the weak keys and weak values let
 * instances be collected.
 */
package app.webview2

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The Pigeon instance manager: the native instances Dart knows, by identifier. */
class InstanceManager {
  val identifiers = WeakHashMap<Any, Long>()
  val weakInstances = HashMap<Long, WeakReference<Any>>()
  val strongInstances = HashMap<Long, Any>()
  val referenceIdentifiers = HashMap<WeakReference<Any>, Long>()

  fun containsInstance(instance: Any?): Boolean = synchronized(identifiers) { identifiers.containsKey(instance) }

  /**
   * Null when the id is unknown or its instance has been collected.
   */
  fun getInstance(identifier: Long): Any? = weakInstances[identifier]?.get()

  /** Nothing closes this manager, so its state is always usable. */
  fun checkState() {}
}
