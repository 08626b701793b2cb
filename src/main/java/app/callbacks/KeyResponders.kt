/*
 * Responders answer through a callback instead of a return value; the abstract responder adds a
 * Long-to-Long map.
 */
package app.callbacks

import android.view.KeyEvent

/** Handles a key event and tells the callback whether it was handled (a key responder). */
interface x_2 {
    fun e(event: KeyEvent, callback: A0.g)
}

/** A key responder that keeps the keys held down, by physical key. */
abstract class w_2 : x_2 {
    @JvmField val b: MutableMap<Long, Long> = HashMap()
}
