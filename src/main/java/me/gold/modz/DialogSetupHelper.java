package me.gold.modz;

/** Guard of OnlineDialogInfo's state loops. */
class DialogSetupHelper {
    // Only the sign is read: positive.
    static int setupCheck() { return 1; }
}
