/*
 * AsyncLambda matches the handler's type and reads DeferredValue on success.
 */
package jobs

/** Work that tells a handler when it ends, with its failure or null. */
interface CompletionJob {
    fun onCompletion(handler: (Throwable?) -> Unit)
}
