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
     * Static accessors cast their argument, so passing anything other than a
     * SecondaryButtonPressListener throws ClassCastException.
     */
    public static onlinedialogv2.FetchUpdateInfoTask getTask(Object obj) { return ((SecondaryButtonPressListener) obj).task; }
    public static GradientDrawable getBackground(Object obj) { return ((SecondaryButtonPressListener) obj).background; }
    public static Button getButton(Object obj) { return ((SecondaryButtonPressListener) obj).button; }

    // Restyles the button on press and release; the event is never consumed.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (UiHelper.actionOf(event) == MotionEvent.ACTION_DOWN) {
            UiHelper.applyStyle(SecondaryButtonPressListener.getBackground(this), DialogStateChecks.getRadius());
            ConnectionHelper.bindButton(SecondaryButtonPressListener.getButton(this), SecondaryButtonPressListener.getBackground(this));
            // Returning false lets the button's own touch handling run, so its click listener
            // still fires.
            return false;
        } else if (UiHelper.actionOf(event) == MotionEvent.ACTION_UP) {
            // Release swaps in the padding-based style; other actions, including ACTION_CANCEL and
            // moves, leave the current style in place.
            UiHelper.applyStyle(SecondaryButtonPressListener.getBackground(this), DialogStateChecks.getPadding());
            ConnectionHelper.bindButton(SecondaryButtonPressListener.getButton(this), SecondaryButtonPressListener.getBackground(this));
            return false;
        }

        return false;
    }
}
