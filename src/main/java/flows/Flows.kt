/*
 * CompletionFlow runs a completion action once after its upstream ends. FailedCollector turns
 * every emit into a throw. FlowChannels.emitFromChannel passes a producer's queued elements to a
 * collector. BufferedChannelFlow only keeps the producer's context, capacity and overflow rule for
 * the collectTo of its subclasses.
 */
package flows

import channels.ProducerJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A channel-backed flow: its producer's context, buffer size and overflow rule. */
abstract class BufferedChannelFlow(
    val context: CoroutineContext,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow,
) : Flow<Any?> {
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)
}

/** Runs the flow, then the completion task with the cause it ended with. */
class CompletionFlow(val upstream: Flow<Any?>, val onCompletion: suspend (Throwable?) -> Unit) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            onCompletion(e)
            throw e
        }
        onCompletion(null)
    }
}

/** A collector that stands for a failure: emitting throws it. */
class FailedCollector(val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw error
}

object FlowChannels {
    /** Emits every element the producer sends; consume cancels the producer when done. */
    suspend fun emitFromChannel(collector: FlowCollector<Any?>, producer: ProducerJob, consume: Boolean) {
        try {
            for (element in producer.queue) collector.emit(element)
        } finally {
            if (consume) producer.queue.cancel()
        }
    }
}
