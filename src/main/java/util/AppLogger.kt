/*
 * Two plain concatenations; each returns first followed by second.
 */
package util

/** Joins the pieces of a page script. */
object AppLogger {
    fun concat(first: String, second: String): String = first + second

    fun join(first: String, second: String): String = first + second
}
