/*
 * Runs a transform against the given store and passes its result straight back.
 */
package storage

import cache.CacheEditor

object StoreUpdater {
    /** Runs [transform] on the store [dataStore] and gives its result. */
    @JvmStatic
    suspend fun update(dataStore: CacheEditor, transform: suspend (CacheEditor) -> Any?): Any? = transform(dataStore)
}
