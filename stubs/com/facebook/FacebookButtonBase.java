// Stand-in for the Facebook SDK's FacebookButtonBase (not on this build's class path): a button on an activity, with its tap event and click listeners.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

public class FacebookButtonBase extends Button {
    /** The app event logged on a tap, and the button's own and the app's click listeners. */
    public String b;
    public OnClickListener c;
    public OnClickListener d;

    public FacebookButtonBase(Context context) {
        super(context);
    }

    public Activity getActivity() {
        // Casts directly; the SDK unwraps ContextWrappers first and throws FacebookException when
        // it finds no activity.
        return (Activity) getContext();
    }
}
