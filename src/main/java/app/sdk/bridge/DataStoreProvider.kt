/*
 * Each call builds a new CacheEditor over the default sdk_data_store preferences.
 */
package app.sdk.bridge

import android.content.Context
import cache.CacheEditor

object DataStoreProvider {
    /** The SDK's preference store of [context]. */
    @JvmStatic
    fun getDataStore(context: Context): CacheEditor = CacheEditor()
}
