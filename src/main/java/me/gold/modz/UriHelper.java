/*
 * parseUri turns text into a Uri by forwarding to DialogStateChecks.parseUri. convertText always
 * throws UnsupportedOperationException.
 */
package me.gold.modz;

import android.net.Uri;

/** Guard of DownloadClickListener's state loops and UiHelper's gates, and a hidden-string slot. */
class UriHelper {
    // Only the sign is read: negative.
    static int uriGuard() { return -1; }
    static Uri parseUri(String text) { return DialogStateChecks.parseUri(text); }
    // Reached only from junk states; hidden strings stay hidden.
    static String convertText(String hidden) { throw new UnsupportedOperationException(); }
}
