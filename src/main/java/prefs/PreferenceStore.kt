/*
 * Opens a private SharedPreferences file through AppContextHolder's context on every call. save
 * writes one string with commit, which blocks until the write is done.
 */
package prefs

import android.content.Context
import event.sync.AppContextHolder

/** A SharedPreferences file of the SDK. */
class PreferenceStore(private val name: String = "sdk_event_store") {
    fun sharedPreferences() =
        AppContextHolder.context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun save(key: String, value: String) {
        sharedPreferences().edit().putString(key, value).commit()
    }
}
