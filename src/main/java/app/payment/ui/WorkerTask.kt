/*
 * Runs one of several coroutine bodies chosen by kind, keeping its inputs untyped and casting them
 * in each branch.
 */
package app.payment.ui

import flows.BufferedChannelFlow
import kotlinx.coroutines.channels.ProducerScope
import storage.StoreActor
import tech.alrara.coreapisdk.core.AlraraCoreApiSDK

/**
 * Suspend block shared by several coroutine bodies; [kind] selects the body: 5 runs a data store's
 * queued updates, 7 fills a channel flow's producer, 10 updates the Alrara order (payload = order
 * token, target = order id).
 */
class WorkerTask<R>(
    private val payload: Any?,
    private val target: Any?,
    private val continuation: Any?,
    val kind: Int,
) : suspend (Any?) -> R {
    constructor(payload: Any?, continuation: Any?, kind: Int) : this(payload, null, continuation, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): R = when (kind) {
        5 -> {
            val actor = payload as StoreActor
            // Handles one queued message per pass; if the counter holds 3, three messages are
            // handled and the loop stops when decrementAndGet returns 0.
            do {
                actor.handle(actor.messageQueue.receive())
            } while (actor.remainingMessages.counter.decrementAndGet() != 0)
            Unit
        }
        7 -> (payload as BufferedChannelFlow).collectTo(receiver as ProducerScope<Any?>)
        else -> AlraraCoreApiSDK.getInstance().updateOrder(payload as String, target as String)
    } as R
}
