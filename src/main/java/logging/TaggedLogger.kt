/*
 * Passes a tag to app.util.TaggedLogger.suffixTag and returns its result.
 */
package logging

/** The "_PPE" log tag of app.util.TaggedLogger under the name the console client uses. */
object TaggedLogger {
    @JvmStatic
    fun formatTag(tag: String): String = app.util.TaggedLogger.suffixTag(tag)
}
