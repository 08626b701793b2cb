/*
 * Provides URL helpers. appendQuery encodes the value and adds the key even when that key already
 * exists. isValidUrl rejects relative URLs, other schemes and URLs without a host.
 */
package url

import android.net.Uri

/** URL helpers of the web-view launch. */
object StringFormatter {
    @JvmStatic
    fun appendQuery(url: String, key: String, value: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()

    /** An absolute http(s) URL with a host. */
    @JvmStatic
    fun isValidUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
    }
}
