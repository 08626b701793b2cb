package me.gold.modz;

/** Guard of ButtonTouchListener's state loops, and its hidden-string slot. */
class onlinedialogv2Strings {
    // Only the sign is read: negative.
    static int stringGuard() { return -1; }
    // Reached only from junk states; hidden strings stay hidden.
    static String decodeText(String hidden) { throw new UnsupportedOperationException(); }
}
