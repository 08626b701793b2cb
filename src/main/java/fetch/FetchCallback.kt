/*
 * Implementers provide a kind tag, a mutable result list and a ListCallback; onError may receive
 * null.
 */
package fetch

/** Takes a fetch task's outcome: a list result, a single result or an error. */
interface FetchCallback {
    val kind: Int
    val list: MutableList<Any?>
    val callback: ListCallback

    fun onSuccess(result: Any?)

    fun onError(exception: Exception?)

    fun interface ListCallback {
        fun onListResult(list: List<Any?>)
    }
}
