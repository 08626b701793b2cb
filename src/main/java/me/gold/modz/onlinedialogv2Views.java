/*
 * attachBackground forwards to ConnectionHelper.setButtonBackground, the same call addButton uses,
 * so a listener sets backgrounds the same way.
 */
package me.gold.modz;

import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

/** Guard of ButtonTouchListener's state loops, and its background call. */
class onlinedialogv2Views {
    // Only the sign is read: negative.
    static int viewGuard() { return -1; }
    static void attachBackground(Button button, GradientDrawable background) { ConnectionHelper.setButtonBackground(button, background); }
}
