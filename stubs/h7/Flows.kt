// Stand-in for an R8-renamed kotlinx.coroutines flow helper (the renamed class is in no jar): catch's upstream collection.
package h7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object C_2 {
    /** Collects [flow] into [collector]; returns what the upstream threw, or null. */
    @JvmStatic
    suspend fun b(flow: Flow<Any?>, collector: FlowCollector<Any?>): Any? =
        try {
            flow.collect(collector)
            null
        } catch (e: Throwable) {
            // Downstream errors are returned here; kotlinx.coroutines rethrows them.
            e
        }
}
