/*
 * pressedColor reads onlinedialog.getbtn1HoverColor directly, so changing that getter changes how
 * a pressed first button looks.
 */
package me.gold.modz;

/** Guard of ButtonTouchListener's state loops, and the first button's pressed colour. */
class onlinedialogv2Styles {
    // Only the sign is read: negative.
    static int styleGuard() { return -1; }
    static int pressedColor() { return onlinedialog.getbtn1HoverColor(); }
}
