/*
 * A single-method interface, so a lambda can serve as the click handler.
 */
package screen

/** A screen that handles its button's click. */
fun interface ScreenController {
    fun handleClick()
}
