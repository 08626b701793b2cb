/*
 * Results arrive untyped as Any?, and failures as a plain Exception.
 */
package app.credentials

/** Answer of a credential request (androidx.credentials' CredentialManagerCallback). */
interface ResultCallback {
    fun onResult(result: Any?)

    fun onError(error: Exception)
}
