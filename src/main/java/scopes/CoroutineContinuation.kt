/*
 * Callback contract a block runs against: it reports a failure, shapes a result, then finishes.
 */
package scopes

import jobs.CompletionResult

/** A continuation that a block runs for: it takes a failure, prepares a result and is finished. */
interface CoroutineContinuation {
    fun resumeWithFailure(result: CompletionResult)

    fun prepareResult(result: Any?): Any?

    fun finishCall()
}
