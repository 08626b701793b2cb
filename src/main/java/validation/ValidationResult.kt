/*
 * sanitize shows one star per character, up to eight; a 12-character secret prints eight stars.
 */
package validation

/** Outcome of a check: app.error.ErrorInfo (failed) or app.error.ValidationPass. */
abstract class ValidationResult {
    companion object {
        /** Masks a secret value for logs, keeping only its length visible. */
        @JvmStatic
        fun sanitize(value: String): String = "*".repeat(minOf(value.length, 8))
    }
}
