// Stand-in for R8-renamed kotlinx.coroutines flow types (the renamed classes are in no jar): a flow, its collector, and catch's upstream collection.
package h7

/** A flow collector (kotlinx FlowCollector). */
typealias i_2<T> = kotlinx.coroutines.flow.FlowCollector<T>

/** A cold flow: [n] collects it into a collector. */
interface h<T> {
    suspend fun n(collector: i_2<T>)
}

object C_2 {
    /** Collects [flow] into [collector]; returns what the upstream threw, or null. */
    @JvmStatic
    suspend fun b(flow: h<Any?>, collector: i_2<Any?>): Any? =
        try {
            flow.n(collector)
            null
        } catch (e: Throwable) {
            e
        }
}
