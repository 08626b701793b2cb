/*
 * Implementations return the value untyped, as Any?.
 */
package cache

/** A read view of the SDK's preference store. */
interface CacheEntry {
    fun get(key: CacheKey): Any?
}
