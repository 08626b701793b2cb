/*
 * handle adds a target to a synchronized set, and isCrashing tests membership.
 */
package crashshield

import java.util.Collections
import java.util.WeakHashMap

/** Keeps the objects whose code has crashed; they are skipped from then on. */
object CrashReporter {
  /**
   * Weak keys let a crashed object still be garbage collected; lookups use equals and hashCode.
   */
  private val crashing = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

  @JvmStatic
  fun isCrashing(target: Any): Boolean = target in crashing

  @JvmStatic
  fun handle(target: Any, error: Throwable) {
    crashing.add(target)
  }
}
