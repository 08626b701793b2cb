/*
 * emit suspends, so a collector can make the emitting flow wait.
 */
package flows

/** Takes the values a flow emits. */
interface Collector {
    suspend fun emit(value: Any?)
}
