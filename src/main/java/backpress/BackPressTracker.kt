/*
 * Only record() changes count, one step per call.
 */
package backpress

/** Counts the back presses on a screen. */
class BackPressTracker {
    var count = 0
        private set

    fun record() {
        count++
    }
}
