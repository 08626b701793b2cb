/*
 * PENDING is a unique marker compared by identity; unwrap returns its argument unchanged.
 */
package jobs

/** The state a continuation reports while its result is still pending, and the value a finished state holds. */
object CoroutineDelay {
    @JvmField
    val PENDING = Any()

    /** A finished state is its value; this build boxes none. */
    @JvmStatic
    fun unwrap(state: Any?): Any? = state
}
