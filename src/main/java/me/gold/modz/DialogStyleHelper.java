package me.gold.modz;

/** Guard of OnlineDialogInfo's state loops, and its hidden-string slot. */
class DialogStyleHelper {
    // Only the sign is read: negative.
    static int styleCheck() { return -1; }
    // Reached only from junk states; hidden strings stay hidden.
    static String styleText(String hidden) { throw new UnsupportedOperationException(); }
}
