/*
 * Reads a value of any type by key from the preferences map, but writes only strings through the
 * store.
 */
package cache

import prefs.PreferenceStore

/** The SDK's preference store, read and written by key. */
class CacheEditor(private val store: PreferenceStore = PreferenceStore("sdk_data_store")) : CacheEntry {
    override fun get(key: CacheKey): Any? = store.sharedPreferences().all[key.name]

    fun set(key: CacheKey, value: String) = store.save(key.name, value)
}
