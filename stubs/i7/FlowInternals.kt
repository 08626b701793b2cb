// Stand-in for R8-renamed kotlinx.coroutines flow internals (the renamed classes are in no jar): the safe collector and the abort of a flow.
package i7

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** A collector that emits into [collector] in [context] until released. */
class g<T>(private val collector: FlowCollector<T>, val context: CoroutineContext) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow collector used after release" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}

/** Ends a flow early; [a] is the collector that ended it. */
class a_2(@JvmField val a: Any) : RuntimeException("Flow was aborted, no more elements needed")
