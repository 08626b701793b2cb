/*
 * Unwraps store states during collection. A DataState emits its value, and a ReadErrorState throws
 * its error and ends collection. Uninitialized and final states emit nothing.
 */
package transform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.DataState
import storage.ReadErrorState

/** Turns store states into their values: a read error is thrown, other states are skipped. */
class TransformingFlow(val upstream: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            when (it) {
                is DataState -> collector.emit(it.value)
                is ReadErrorState -> throw it.error
            }
        }
    }
}
