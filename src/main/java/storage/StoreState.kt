/*
 * Models a store's lifecycle states and the small suspend functions its flow uses. They read the
 * current state, stop at FinalState, and record a failure when the updates end.
 */
package storage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** A data store's state: not read yet, read (with its value), failed to read, or closed. */
open class StoreState

object UninitializedState : StoreState()

class DataState(val value: Any?) : StoreState()

class ReadErrorState(val error: Throwable) : StoreState()

class FinalState(val error: Throwable?) : StoreState()

/** One queued update: the transform, the answer to complete, the state it was queued on and the caller's context. */
class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val state: StoreState,
    val callerContext: CoroutineContext,
)

/** Reads the store's current state (kind 2 on the store's scope, kind 0 as the flow's start). */
class StoreTask(val store: FileDataStore, val continuation: Any?, val kind: Int) : suspend (Any?) -> Any? {
    /**
     * Ignores its argument and returns whatever the cache holds at that moment.
     */
    override suspend fun invoke(p: Any?): Any? = store.cache.currentState()
}

/** Keeps states while the store is open. */
class StatePredicate(val kind: Int, val continuation: Any?) : suspend (Any?) -> Any? {
    /**
     * True for any state except FinalState, whatever error that state carries.
     */
    override suspend fun invoke(p: Any?): Any? = p !is FinalState
}

/** Runs when the update flow ends. */
class StoreCompletionTask(val store: FileDataStore, val continuation: Any?) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(cause: Throwable?) {
        // A normal end with a null cause leaves the state alone. A failure becomes a FinalState,
        // which StatePredicate then rejects.
        if (cause != null) store.cache.update(FinalState(cause))
    }
}
