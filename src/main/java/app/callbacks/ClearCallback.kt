/*
 * Only failures are reported, each as an error carrying its type name.
 */
package app.callbacks

import app.credentials.errors.TypedCredentialError

/** Answer of a clear-credential request (androidx.credentials). */
fun interface ClearCallback {
    fun onError(error: TypedCredentialError)
}
