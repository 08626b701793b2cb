package app.sdk.bridge

import cache.CacheEntry
import cache.CacheKey
import flows.Collector

/**
 * Maps each emitted [CacheEntry] to the value stored under [transform] and passes it downstream.
 */
private class MappingCollector(private val downstream: Collector, private val transform: CacheKey) :
    Collector {
    override suspend fun emit(value: Any?) {
        val mapped = (value as CacheEntry).get(transform)
        downstream.emit(mapped)
    }
}
