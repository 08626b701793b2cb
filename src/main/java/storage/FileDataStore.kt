/*
 * Keeps a store's state in a StateFlow cache and applies updates through a queued actor. The actor
 * transforms the value, publishes a new DataState and answers the caller.
 */
package storage

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A file-backed data store (datastore's DataStoreImpl): its scope, state cache and update actor. */
class FileDataStore(val scope: CoroutineScope) {
    val cache = StateCache()
    val actor = StoreActor(this, scope)
}

/** The store's current state, as a flow. */
class StateCache {
    private val state = MutableStateFlow<StoreState>(UninitializedState)
    val stateFlow: StateFlow<StoreState> get() = state

    fun currentState(): StoreState = state.value

    fun update(newState: StoreState) {
        // DataState is not a data class, so StateFlow emits every update, even one holding an
        // equal value.
        state.value = newState
    }
}

/** Queue of updates, run one at a time by WorkerTask(actor, null, 5). */
class StoreActor(val store: FileDataStore, val scope: CoroutineScope) {
    val messageQueue = Channel<UpdateMessage>(Channel.UNLIMITED)
    val remainingMessages = MessageCounter()

    /** Applies one update to the current value and answers it. */
    suspend fun handle(message: UpdateMessage) {
        try {
            // Reads the value from the state the message was queued on; any state other than
            // DataState hands the transform null.
            val value = message.transform((message.state as? DataState)?.value)
            store.cache.update(DataState(value))
            message.ack.complete(value)
        } catch (e: Throwable) {
            // A failing transform leaves the cache as it was and fails only this caller's answer.
            message.ack.completeExceptionally(e)
        }
    }
}

class MessageCounter {
    val counter = AtomicInteger(0)
}
