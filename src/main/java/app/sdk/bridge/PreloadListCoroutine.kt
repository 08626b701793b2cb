/*
 * Runs one of two suspend actions on a string list, depending on variant. Variant 0 writes the
 * list into the owner context's data store through an ItemsTransform, and any other variant
 * delegates to owner.storeItems.
 */
package app.sdk.bridge

import storage.StoreUpdater
import transforms.ItemsTransform

private class PreloadListCoroutine(private val owner: SdkSyncManager, private val items: List<String>, private val variant: Int) {
    private suspend fun run(): Any? {
        when (variant) {
            0 -> {
                val dataStore = DataStoreProvider.getDataStore(owner.context)
                val transform = ItemsTransform(items, null, 1)
                return StoreUpdater.update(dataStore, transform)
            }
            else -> {
                // variants 1 and 2 both hand the list to the owner
                return owner.storeItems(items)
            }
        }
    }
}
