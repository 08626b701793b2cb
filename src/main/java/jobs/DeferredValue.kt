/*
 * AsyncLambda reads value once a completion without failure is reported.
 */
package jobs

/** A value that work computes; read once it completed. */
interface DeferredValue : CompletionJob {
    val value: Any?
}
