/*
 * A functional interface, so a lambda can serve as the release action.
 */
package app.concurrent

/** Something that releases what it holds. */
fun interface DisposableResource {
    fun dispose()
}
