/*
 * Exposes one shared TaggedLogger, built with false, as a plain Java static field.
 */
package logs

import app.util.TaggedLogger

/** Holds the flag that turns the web console log on. */
object Logger2 {
    @JvmField
    val logger = TaggedLogger(false)
}
