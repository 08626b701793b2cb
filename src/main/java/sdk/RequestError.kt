/*
 * Holds a service error's code, type and message, the message through a getter.
 */
package sdk

/** The error a service request answered with. */
class RequestError(val errorCode: Int, val errorType: String?, private val errorMessage: String?) {
  fun getErrorMessage(): String? = errorMessage
}
