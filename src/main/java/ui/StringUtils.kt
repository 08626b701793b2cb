/*
 * Java-callable wrapper of Kotlin's isNullOrEmpty: true for null or empty text.
 */
package ui

object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
