// Stand-in for the Facebook SDK's FacebookButtonBase (not on this build's class path): a button on an activity.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

public class FacebookButtonBase extends Button {
    public FacebookButtonBase(Context context) {
        super(context);
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }
}
