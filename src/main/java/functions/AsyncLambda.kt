/*
 * Used as a completion handler. A null failure sets the deferred's value, or null when the job is
 * no DeferredValue. A failure completes the future exceptionally. With no completer, both calls do
 * nothing.
 */
package functions

import activityresult.ActivityOutcome
import androidx.concurrent.futures.CallbackToFutureAdapter
import jobs.CompletionJob
import jobs.DeferredValue

/** Completes [completer] with the deferred's value or failure, or with an activity's outcome. */
class AsyncLambda(
    val kind: Int,
    private val completer: CallbackToFutureAdapter.Completer<Any?>?,
    private val deferred: CompletionJob?
) : (Throwable?) -> Unit {
    override fun invoke(failure: Throwable?) {
        if (failure == null) completer?.set((deferred as? DeferredValue)?.value) else completer?.setException(failure)
    }

    fun invoke(outcome: ActivityOutcome?) {
        completer?.set(outcome)
    }
}
