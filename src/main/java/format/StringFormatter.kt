/*
 * String.format uses the default locale, so numbers follow the device's settings.
 */
package format

object StringFormatter {
    /** String.format(format, *args); the other arguments name the call. */
    @JvmStatic
    fun format(flags: Int, format: String, call: String, args: Array<Any?>): String = String.format(format, *args)
}
