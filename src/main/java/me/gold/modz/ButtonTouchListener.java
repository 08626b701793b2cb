/*
 * Gives a button press feedback by recoloring a GradientDrawable. The constructor stores a task,
 * the drawable and a button. onTouch applies a pressed color on ACTION_DOWN and a released color
 * on ACTION_UP or ACTION_CANCEL, and puts the drawable back on the button through
 * onlinedialogv2Views.attachBackground. The fields are read only through the static accessors
 * buttonOf, backgroundOf and taskOf, and accessTask forwards to taskOf. Each method runs as a loop
 * in which switchKey of a state string, XORed with a per-method constant, picks the case, so the
 * step order follows the state sequence and not line order.
 */
package me.gold.modz;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * One instance ties one button, one drawable and one task together, and no shown method writes
 * these fields after construction.
 */
class ButtonTouchListener implements View.OnTouchListener {

    /**
     * Read through buttonOf, which takes a plain Object and casts it back to this class.
     */
    private Button button;
    /**
     * The same drawable is recolored on press and on release and handed to attachBackground. Any
     * other view using this instance changes color with it.
     */
    private GradientDrawable background;
    /**
     * Only handed out by taskOf and accessTask; neither the constructor nor onTouch calls anything
     * on it.
     */
    private onlinedialogv2.FetchUpdateInfoTask task;

    ButtonTouchListener(
            onlinedialogv2.FetchUpdateInfoTask task,
            GradientDrawable background,
            Button button
    ) {
        // Holds the number parsed in case 3201 so that case 32609 can print it. It starts at 0L,
        // which is what prints if case 32609 runs before the parse.
        long parsedNumber = 0L;
        // Flattened control flow: each state string selects the next step.
        String state = "\u06e3\u06df\u06e4";
        while (true) {
            switch (onlinedialogv2Events.switchKey(state) ^ 0x1ac567) {
                case 47:
                    // Each field is assigned in its own case. A field whose case is not visited
                    // before case 1798 returns stays null, and the accessors then hand out null.
                    this.background = background;
                    if (onlinedialogv2Events.eventGuard() >= 0) {
                        onlinedialogv2Events.eventGuard();
                        state = "\u06e4\u06e1\u06e3";
                        continue;
                    }
                    state = "\u06e5\u06e5\u06df";
                    continue;
                // Leaving the switch here runs the stringGuard check at the bottom of the loop,
                // which may replace the state. The loop ends only through the return in case 1798.
                case 77:
                    break;
                case 1798:
                    return;
                case 3201:
                    // Long.parseLong throws NumberFormatException if the decoded text is not a
                    // valid signed decimal long. That exception escapes the constructor, so no
                    // listener is created.
                    parsedNumber = Long.parseLong(onlinedialogv2Strings.decodeText("cpHOQfmL14HBK8tMhnXVyUMkVH"));
                    state = onlinedialogv2Views.viewGuard() >= 0 ? "\u06e4\u06e1\u06e0" : "\u06e4\u06e1\u06e3";
                    continue;
                case 29551:
                    this.task = task;
                    if (onlinedialogv2Events.eventGuard() >= 0) {
                        onlinedialogv2Colors.colorGuard();
                        continue;
                    }
                    state = "\u06e7\u06e1\u06e2";
                    continue;
                case 31576:
                    this.button = button;
                    if (onlinedialogv2Colors.colorGuard() <= 0) {
                        onlinedialogv2Views.viewGuard();
                        state = "\u06e8\u06e8\u06e6";
                        continue;
                    }
                    state = "\u06e4\u06e7\u06e5";
                    continue;
                case 32609:
                    // Writes the parsed value to standard output; nothing else in the class reads
                    // it.
                    System.out.println(parsedNumber);
                    if (onlinedialogv2Styles.styleGuard() >= 0) {
                        onlinedialogv2Views.viewGuard();
                        continue;
                    }
                    state = "\u06e6\u06e8\u06e3";
                    continue;
                case 32612:
                    state = "\u06e3\u06df\u06e4";
                    continue;
                case 32677:
                    if (onlinedialogv2Events.eventGuard() >= 0) {
                        state = "\u06e8\u06e8\u06e6";
                        continue;
                    }
                    break;
                // An unmatched key re-enters the loop with the state unchanged.
                default:
                    continue;
            }
            if (onlinedialogv2Strings.stringGuard() < 0) {
                state = "\u06e6\u06e8\u06e3";
            }
        }
    }

    /**
     * Adds nothing over taskOf except the narrower parameter type. Only a ButtonTouchListener or
     * null can be passed here, while taskOf accepts any Object.
     */
    static onlinedialogv2.FetchUpdateInfoTask accessTask(ButtonTouchListener listener) {
        return taskOf(listener);
    }

    /**
     * The only return yields false, so the touch is never consumed and the view's own onTouchEvent
     * still runs. Click handling on the button therefore keeps working alongside the color change.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String state = "\u06e8\u06e7\u06e8";
        while (true) {
            switch (onlinedialogv2Events.switchKey(state) ^ 0x1ac94c) {
                case 133:
                    // The action comes through extractMotionEventAction rather than
                    // event.getAction(). ACTION_DOWN moves on to the pressed-color step; any other
                    // action leaves the switch.
                    if (onlinedialogv2Events.extractMotionEventAction(event) == MotionEvent.ACTION_DOWN) {
                        state = "\u06e0\u06e5\u06e6";
                        continue;
                    }
                    break;
                case 3918:
                    if (onlinedialogv2Views.viewGuard() < 0) {
                        state = "\u06e8\u06e7\u06e8";
                    }
                    continue;
                case 30533:
                    // ACTION_CANCEL is treated like ACTION_UP so the button does not stay in its
                    // pressed color when a gesture is aborted, for example when a scrolling parent
                    // takes over the touch. The action is read up to twice here.
                    if (onlinedialogv2Events.extractMotionEventAction(event) == MotionEvent.ACTION_UP || onlinedialogv2Events.extractMotionEventAction(event) == MotionEvent.ACTION_CANCEL) {
                        state = "\u06e5\u06e3\u06e2";
                        continue;
                    }
                    // falls through
                case 25128:
                // Reached from cases 25128 and 26160, and by fall-through from case 30533 when the
                // action is neither ACTION_UP nor ACTION_CANCEL.
                case 26160:
                    state = "\u06e1\u06e6\u06e8";
                    continue;
                case 25293:
                    // Recolors the drawable in place with the pressed color. The separate
                    // attachBackground calls in cases 26515 and 1709391 set that drawable on the
                    // button.
                    onlinedialogv2Events.applyStyle(backgroundOf(this), onlinedialogv2Styles.pressedColor());
                    if (onlinedialogv2Events.eventGuard() >= 0) {
                        onlinedialogv2Styles.styleGuard();
                        continue;
                    }
                    state = "\u06e1\u06e2\u06e0";
                    continue;
                case 26159:
                    return false;
                case 26515:
                    onlinedialogv2Views.attachBackground(buttonOf(this), backgroundOf(this));
                    state = "\u06e1\u06e6\u06e8";
                    continue;
                case 26536:
                    break;
                case 30536:
                    // The release counterpart of case 25293. It restores the released color from
                    // onlinedialogv2Colors on the same drawable object.
                    onlinedialogv2Events.applyStyle(backgroundOf(this), onlinedialogv2Colors.releasedColor());
                    state = "\u06e0\u06e3";
                    continue;
                case 32749:
                    state = "\u06e1\u06e7\u06e2";
                    continue;
                case 1709391:
                    onlinedialogv2Views.attachBackground(buttonOf(this), backgroundOf(this));
                    if (onlinedialogv2Strings.stringGuard() >= 0) {
                        onlinedialogv2Views.viewGuard();
                        continue;
                    }
                    state = "\u06e3\u06e4\u06e2";
                    continue;
                default:
                    continue;
            }
            // After a break, colorGuard alone decides which state the loop resumes from.
            state = onlinedialogv2Colors.colorGuard() <= 0 ? "\u06e3\u06df\u06e4" : "\u06e5\u06e3\u06e7";
        }
    }

    /**
     * The cast throws ClassCastException for an object of another type, and reading the field
     * throws NullPointerException for null. The result stays null until case 4540 copies the value
     * read in case 3257, and case 29468 sets it back to null, so what is returned depends on which
     * of those cases run before case 3167.
     */
    public static Button buttonOf(Object listener) {
        String state = "\u06e2\u06e5\u06e0";
        Button button = null;
        Button result = null;
        while (true) {
            switch (onlinedialogv2Events.switchKey(state) ^ 0x1ab6dd) {
                case 1056:
                    if (onlinedialogv2Events.eventGuard() < 0) {
                        state = "\u06e4\u06e4\u06e4";
                        continue;
                    }
                    break;
                case 3134:
                    state = "\u06e2\u06e5\u06e0";
                    continue;
                case 3167:
                    return result;
                case 3257:
                    // This static method reads the private field directly, which is allowed
                    // because it is declared in the same class.
                    button = ((ButtonTouchListener) listener).button;
                    state = onlinedialogv2Colors.colorGuard() <= 0 ? "\u06e4\u06e4\u06e4" : "\u06df\u06e2\u06e4";
                    continue;
                case 4540:
                    if (onlinedialogv2Styles.styleGuard() >= 0) {
                        result = button;
                        continue;
                    }
                    state = "\u06e4\u06e5\u06e3";
                    result = button;
                    continue;
                case 7609:
                    break;
                case 29468:
                    if (onlinedialogv2Styles.styleGuard() >= 0) {
                        onlinedialogv2Events.eventGuard();
                        result = null;
                        continue;
                    }
                    state = "\u06e8\u06e6\u06e2";
                    result = null;
                    continue;
                case 32633:
                    state = "\u06e8\u06e6\u06df";
                    continue;
                case 32636:
                case 32723:
                    if (onlinedialogv2Colors.colorGuard() <= 0) {
                        onlinedialogv2Colors.colorGuard();
                        state = "\u06e4\u06e7\u06e5";
                        continue;
                    }
                    state = "\u06e4\u06e5\u06e3";
                    continue;
                case 1731138:
                    state = "\u06e7\u06e5\u06df";
                    continue;
                default:
                    continue;
            }
            if (onlinedialogv2Views.viewGuard() < 0) {
                state = "\u06e5\u06e4";
            }
        }
    }

    /**
     * Works like buttonOf but for the drawable. Case 7168 reads the field, case 1733346 copies it
     * into the result, case 324 clears the result, and case 7331 returns whatever the result
     * holds.
     */
    public static GradientDrawable backgroundOf(Object listener) {
        String state = "\u06e2\u06e3\u06e2";
        GradientDrawable background = null;
        GradientDrawable result = null;
        while (true) {
            switch (onlinedialogv2Events.switchKey(state) ^ 0x1aaee4) {
                case 324:
                    if (onlinedialogv2Colors.colorGuard() <= 0) {
                        onlinedialogv2Strings.stringGuard();
                        result = null;
                        continue;
                    }
                    state = "\u06e6\u06e7\u06e5";
                    result = null;
                    continue;
                case 4327:
                case 28480:
                    if (onlinedialogv2Styles.styleGuard() >= 0) {
                        onlinedialogv2Colors.colorGuard();
                        state = "\u06e8\u06e1\u06e7";
                        continue;
                    }
                    state = "\u06e2\u06df\u06e4";
                    continue;
                case 5126:
                    if (onlinedialogv2Strings.stringGuard() < 0) {
                        state = "\u06e2\u06e3\u06e2";
                    }
                    continue;
                case 7168:
                    // The same cast rule applies: any object that is not a ButtonTouchListener
                    // throws ClassCastException here.
                    background = ((ButtonTouchListener) listener).background;
                    state = onlinedialogv2Styles.styleGuard() >= 0 ? "\u06e7\u06e0\u06e3" : "\u06e0\u06e6";
                    continue;
                case 7205:
                    if (onlinedialogv2Events.eventGuard() < 0) {
                        if (onlinedialogv2Colors.colorGuard() > 0) {
                            state = "\u06e2\u06e4\u06e6";
                        }
                        continue;
                    }
                    break;
                case 7331:
                    return result;
                case 26850:
                    break;
                case 27808:
                    state = onlinedialogv2Colors.colorGuard() <= 0 ? "\u06e5\u06e5\u06df" : "\u06e6\u06e2\u06e0";
                    continue;
                case 27846:
                    if (onlinedialogv2Strings.stringGuard() >= 0) {
                        onlinedialogv2Views.viewGuard();
                        state = "\u06e8\u06e6\u06df";
                        continue;
                    }
                    state = "\u06e1\u06e8\u06e7";
                    continue;
                case 1733346:
                    if (onlinedialogv2Views.viewGuard() >= 0) {
                        result = background;
                        continue;
                    }
                    state = "\u06e2\u06df\u06e4";
                    result = background;
                    continue;
                default:
                    continue;
            }
            // When eventGuard is non-negative, the state moves to a fixed string after a viewGuard
            // call; otherwise it moves to a different one.
            if (onlinedialogv2Events.eventGuard() >= 0) {
                onlinedialogv2Views.viewGuard();
                state = "\u06e5\u06e4";
                continue;
            }
            state = "\u06e6\u06e6\u06e2";
        }
    }

    /**
     * Follows the same pattern for the task. Case 26458 reads the field, case 26581 copies it into
     * the result, case 446 sets the result to null, and case 2432 returns it.
     */
    public static onlinedialogv2.FetchUpdateInfoTask taskOf(Object listener) {
        String state = "\u06e6\u06e1\u06e6";
        onlinedialogv2.FetchUpdateInfoTask task = null;
        onlinedialogv2.FetchUpdateInfoTask result = null;
        while (true) {
            switch (onlinedialogv2Events.switchKey(state) ^ 0x1aaeff) {
                case 352:
                    if (onlinedialogv2Styles.styleGuard() >= 0) {
                        onlinedialogv2Views.viewGuard();
                        continue;
                    }
                    state = "\u06e1\u06e5\u06e5";
                    continue;
                case 446:
                    if (onlinedialogv2Styles.styleGuard() >= 0) {
                        onlinedialogv2Styles.styleGuard();
                        result = null;
                        continue;
                    }
                    state = "\u06e0\u06e5\u06e5";
                    result = null;
                    continue;
                case 1407:
                    state = onlinedialogv2Strings.stringGuard() >= 0 ? "\u06e6\u06e6\u06e2" : "\u06e5\u06e8\u06df";
                    continue;
                case 1408:
                case 4195:
                    if (onlinedialogv2Views.viewGuard() < 0) {
                        state = "\u06df\u06e3\u06e3";
                    }
                    continue;
                case 2432:
                    return result;
                case 2460:
                    break;
                case 7649:
                    state = "\u06e6\u06e1\u06e6";
                    continue;
                case 26458:
                    // If the field was never assigned because its constructor case did not run,
                    // this reads null and taskOf returns null.
                    task = ((ButtonTouchListener) listener).task;
                    if (onlinedialogv2Views.viewGuard() >= 0) {
                        onlinedialogv2Strings.stringGuard();
                        continue;
                    }
                    state = "\u06e8\u06e2\u06e4";
                    continue;
                case 26581:
                    if (onlinedialogv2Views.viewGuard() >= 0) {
                        onlinedialogv2Colors.colorGuard();
                        result = task;
                        continue;
                    }
                    state = "\u06df\u06e3\u06e3";
                    result = task;
                    continue;
                case 28532:
                    if (onlinedialogv2Events.eventGuard() <= 0) {
                        if (onlinedialogv2Strings.stringGuard() < 0) {
                            state = "\u06e8\u06e6\u06e3";
                        }
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // After a break, a negative eventGuard moves the state; otherwise the loop repeats the
            // current state.
            if (onlinedialogv2Events.eventGuard() < 0) {
                state = "\u06e1\u06e8\u06e6";
            }
        }
    }
}
