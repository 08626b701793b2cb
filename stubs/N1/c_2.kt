// Stand-in for an R8-renamed kotlinx.coroutines takeWhile collector (the renamed class is in no jar): passes values on while the test holds, then aborts the flow.
package N1

import kotlinx.coroutines.flow.FlowCollector

class c_2(private val predicate: suspend (Any?) -> Boolean, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) downstream.emit(value) else throw i7.a_2(this)
    }
}
