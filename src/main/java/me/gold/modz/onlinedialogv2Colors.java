/*
 * releasedColor forwards to DialogBranchProbes.btn1BackColor, the same colour addButton first
 * paints on the first button.
 */
package me.gold.modz;

/** Guard of ButtonTouchListener's state loops, and the first button's released colour. */
class onlinedialogv2Colors {
    // Only the sign is read: positive.
    static int colorGuard() { return 1; }
    static int releasedColor() { return DialogBranchProbes.btn1BackColor(); }
}
