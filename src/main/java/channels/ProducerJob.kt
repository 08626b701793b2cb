/*
 * Ties a launched coroutine to the channel it fills: sends go straight to the queue, and the
 * channel closes when the block ends.
 */
package channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/** A producer coroutine with its channel: start runs the block, then closes the channel. */
class ProducerJob(override val coroutineContext: CoroutineContext, val queue: Channel<Any?>) :
    ProducerScope<Any?>, SendChannel<Any?> by queue {
    override val channel: SendChannel<Any?> get() = queue

    fun start(start: CoroutineStart, receiver: Any?, block: suspend (Any?) -> Any?): Job =
        CoroutineScope(coroutineContext).launch(start = start) {
            try {
                block(receiver)
                queue.close()
            } catch (e: Throwable) {
                // A failing or cancelled block closes the channel with that throwable, so
                // receivers see it instead of a normal end.
                queue.close(e)
            }
        }
}
