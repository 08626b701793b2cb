/*
 * Stores the items as one comma-joined string under key items, e.g. [a, b] as "a,b".
 */
package app.sdk.bridge

import android.content.Context
import cache.CacheEditor
import cache.CacheKey

/** Keeps the item lists the SDK preloads. */
class SdkSyncManager(val context: Context) {
    fun storeItems(items: List<String>): Any? = CacheEditor().set(CacheKey("items"), items.joinToString(","))
}
