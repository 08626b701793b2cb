/*
 * Takes only the failure; a lambda can implement it.
 */
package app.credentials

/** Answer of a credential request that failed (androidx.credentials). */
fun interface ErrorCallback {
    fun onError(error: Exception)
}
