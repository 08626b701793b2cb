/*
 * Keeps layout listeners with their executors in insertion order. Adding a listener again replaces
 * its executor instead of duplicating it, and removal goes by listener.
 */
package window

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

/** Tracks an activity's window layout (androidx.window): the backend its listeners are added to. */
class WindowLayoutTracker(val backend: LayoutBackend)

class LayoutBackend {
    private val listeners = LinkedHashMap<Consumer<Any?>, Executor>()

    fun addLayoutListener(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        listeners[listener] = executor
    }

    fun removeLayoutListener(listener: Consumer<Any?>) {
        listeners.remove(listener)
    }
}
