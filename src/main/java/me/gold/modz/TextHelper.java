package me.gold.modz;

/** Guard of DownloadClickListener's state loops and UiHelper's gates, and a hidden-string slot. */
class TextHelper {
    // Only the sign is read: negative.
    static int textGuard() { return -1; }
    // Reached only from junk states; hidden strings stay hidden.
    static String mapText(String hidden) { throw new UnsupportedOperationException(); }
}
