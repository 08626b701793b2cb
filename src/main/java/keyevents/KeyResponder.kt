/*
 * A fun interface, so a lambda can take the handled flag.
 */
package keyevents

/** Told whether a key event was handled. */
fun interface KeyResponder {
    fun respond(handled: Boolean)
}
