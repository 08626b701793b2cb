/*
 * A null value concatenates as the text "null" between prefix and suffix.
 */
package text

/** Puts a value between a script's prefix and suffix. */
object StringFormatter {
    fun concat(prefix: String, value: String?, suffix: String): String = prefix + value + suffix
}
