/*
 * Subclasses supply every lifecycle callback; target is a plain public field that is set from
 * outside.
 */
package activity;

import android.app.Application;

/** Watches activity lifecycle calls for the activity it targets (AppCompat's recreation watcher). */
public abstract class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public Object target;
}
