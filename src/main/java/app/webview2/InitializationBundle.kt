package app.webview2

import java.util.WeakHashMap

/** The Pigeon instance manager: the native instances Dart knows, by identifier. */
class InitializationBundle {
  private val identifiers = WeakHashMap<Any, Long>()

  fun containsInstance(instance: Any?): Boolean = synchronized(identifiers) { identifiers.containsKey(instance) }
}
