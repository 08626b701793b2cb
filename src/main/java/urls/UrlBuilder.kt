/*
 * Trailing slashes are trimmed from the base; without the property, the result starts with the
 * prefix alone.
 */
package urls

import event.sync.AppContextHolder

object UrlBuilder {
    /** The API base URL (setting "b2b.api.base_url") followed by the prefix and path. */
    @JvmStatic
    fun build(objectFactory: AppContextHolder, prefix: String, path: String): String =
        System.getProperty("b2b.api.base_url", "").trimEnd('/') + prefix + path
}
