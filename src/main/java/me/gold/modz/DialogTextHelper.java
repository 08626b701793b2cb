package me.gold.modz;

/** Guard of OnlineDialogInfo's state loops, and its hidden-string slot. */
class DialogTextHelper {
    // Only the sign is read: negative.
    static int textCheck() { return -1; }
    // Reached only from junk states; hidden strings stay hidden.
    static String textOf(String hidden) { throw new UnsupportedOperationException(); }
}
