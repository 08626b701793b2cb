package app.error

import validation.ValidationResult

/**
 * Error result containing a message and an error type code.
 */
data class ErrorInfo(val message: String, val errorType: String) : ValidationResult() {
    /**
     * Prints as "Error(...)" where a data class would print "ErrorInfo(...)".
     */
    override fun toString(): String {
        return "Error(message=" + message + ", errorType=" + errorType + ")"
    }
}
