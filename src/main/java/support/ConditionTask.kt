/*
 * Both states must be DataState, and values compare by equals, so two null values match.
 */
package support

import storage.DataState

/** True for a state that holds the same value as the starting one. */
class ConditionTask(val start: Any?, val continuation: Any?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any? = p is DataState && start is DataState && p.value == start.value
}
