package me.gold.modz;

/** Guard of OnlineDialogInfo's state loops. */
class DialogViewHelper {
    // Only the sign is read: negative.
    static int viewCheck() { return -1; }
}
