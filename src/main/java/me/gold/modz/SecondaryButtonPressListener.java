/*
 * Touch listener that recolours a GradientDrawable held for one button. Press sets btn2HoverColor,
 * and release or cancel sets btn2BackColor. After each colour change the drawable goes back to the
 * button through ConnectionHelper.setButtonBackground. Because onTouch returns false, the button's
 * own touch and click handling still runs.
 */
package me.gold.modz;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class SecondaryButtonPressListener implements View.OnTouchListener {
    private final onlinedialogv2.FetchUpdateInfoTask task;
    private final GradientDrawable background;
    private final Button button;

    SecondaryButtonPressListener(onlinedialogv2.FetchUpdateInfoTask task, GradientDrawable background, Button button) {
        this.task = task;
        this.background = background;
        this.button = button;
    }
    /**
     * The static accessors cast their argument, so any other type throws ClassCastException.
     */
    public static onlinedialogv2.FetchUpdateInfoTask getTask(Object obj) { return ((SecondaryButtonPressListener) obj).task; }
    public static GradientDrawable getBackground(Object obj) { return ((SecondaryButtonPressListener) obj).background; }
    public static Button getButton(Object obj) { return ((SecondaryButtonPressListener) obj).button; }

    // Restyles the button on press and release; the event is never consumed.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The action is read again for each comparison, and only down, up and cancel lead to a
        // colour change.
        if (UiHelper.motionAction(event) == MotionEvent.ACTION_DOWN) {
            UiHelper.setDrawableColor(SecondaryButtonPressListener.getBackground(this), DialogStateChecks.btn2HoverColor());
            // The drawable is recoloured first and then set on the button, so the button picks up
            // the new colour.
            ConnectionHelper.setButtonBackground(SecondaryButtonPressListener.getButton(this), SecondaryButtonPressListener.getBackground(this));
            return false;
        } else if (UiHelper.motionAction(event) == MotionEvent.ACTION_UP || UiHelper.motionAction(event) == MotionEvent.ACTION_CANCEL) {
            // Release or cancel brings back the button's own colour; moves leave the current style
            // in place.
            UiHelper.setDrawableColor(SecondaryButtonPressListener.getBackground(this), DialogStateChecks.btn2BackColor());
            // Same order as on press: recolour the drawable, then hand it back to the button.
            ConnectionHelper.setButtonBackground(SecondaryButtonPressListener.getButton(this), SecondaryButtonPressListener.getBackground(this));
            return false;
        }

        return false;
    }
}
