/*
 * Runs one of three flow operators, chosen by kind. Whichever argument is a Flow becomes the
 * upstream, and the other argument is called as a suspend function.
 */
package operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.takeWhile

/** A flow operator on the flow among its two arguments: 18 runs the other first, 21 takes while, else drops while it holds. */
class FlowOperator(val kind: Int, val first: Any?, val second: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // If first is not a Flow, second must be one, or the cast throws ClassCastException.
        val upstream = (first as? Flow<Any?>) ?: (second as Flow<Any?>)
        val fn = (if (upstream === first) second else first) as suspend (Any?) -> Any?
        when (kind) {
            18 -> {
                // Kind 18 calls the function once with null before collecting anything.
                fn(null)
                upstream.collect(collector)
            }
            // Only an exact true counts; null or any other value counts as false. For example,
            // with values 1, 2, 3 and a function true only for 1, kind 21 emits 1 and the other
            // kinds emit 2 and 3.
            21 -> upstream.takeWhile { fn(it) == true }.collect(collector)
            else -> upstream.dropWhile { fn(it) == true }.collect(collector)
        }
    }
}
