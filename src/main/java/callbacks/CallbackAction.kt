/*
 * When invoked, casts target and listener and unregisters the listener from the tracker's backend.
 */
package callbacks

import java.util.function.Consumer
import window.WindowLayoutTracker

/** Removes a layout listener when its flow is closed. */
class CallbackAction(val kind: Int, val target: Any?, val listener: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = (target as WindowLayoutTracker).backend.removeLayoutListener(listener as Consumer<Any?>)
}
