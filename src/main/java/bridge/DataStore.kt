/*
 * Backs the page's key-value calls with SharedPreferences; a missing key reads as null.
 */
package bridge

import android.webkit.JavascriptInterface
import prefs.PreferenceStore

/** The page's "NativeStore": string values kept across pages. */
class DataStore {
    private val store = PreferenceStore("sdk_native_store")

    @JavascriptInterface
    fun save(key: String, value: String?) {
        // apply() writes asynchronously, so save returns before the disk write finishes.
        store.sharedPreferences().edit().putString(key, value).apply()
    }

    @JavascriptInterface
    fun get(key: String): String? = store.sharedPreferences().getString(key, null)
}
