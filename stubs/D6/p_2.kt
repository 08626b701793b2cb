// Stand-in for an R8-renamed kotlinx.coroutines dropWhile collector (the renamed class is in no jar): drops values while the test holds, then passes all on.
package D6

import kotlinx.coroutines.flow.FlowCollector

class p_2(private val matched: kotlin.jvm.internal.Ref.BooleanRef, private val downstream: FlowCollector<Any?>, private val predicate: suspend (Any?) -> Boolean) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (matched.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            matched.element = true
            downstream.emit(value)
        }
    }
}
