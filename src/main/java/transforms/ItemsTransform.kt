/*
 * Writes the list as one comma-joined string under "items", so ["a","b"] stores "a,b"; the
 * editor's set result is returned.
 */
package transforms

import cache.CacheEditor
import cache.CacheKey
import kotlin.coroutines.Continuation

/** Stores a list of items (comma-joined under "items") in the SDK's preference store. */
class ItemsTransform(private val items: List<String>, private val completion: Continuation<*>?, val kind: Int) :
    suspend (CacheEditor) -> Any? {
    override suspend fun invoke(editor: CacheEditor): Any? = editor.set(CacheKey("items"), items.joinToString(","))
}
