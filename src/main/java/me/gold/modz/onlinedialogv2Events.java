/*
 * Forwards the touch listener's calls. switchKey hashes a state name with UiHelper.hashOf,
 * extractMotionEventAction reads the event's action through UiHelper.motionAction, and applyStyle
 * recolours the drawable a button shows.
 */
package me.gold.modz;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

/** Dispatcher and guard of ButtonTouchListener's state loops, and its touch calls. */
class onlinedialogv2Events {
    static int switchKey(String state) { return UiHelper.hashOf(state); }
    // Only the sign is read: negative.
    static int eventGuard() { return -1; }
    static int extractMotionEventAction(MotionEvent event) { return UiHelper.motionAction(event); }
    static void applyStyle(GradientDrawable background, int color) { UiHelper.setDrawableColor(background, color); }
}
