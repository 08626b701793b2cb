// Stand-in for the Facebook SDK's LoginButton (not on this build's class path): shows a tooltip text.
package com.facebook.login.widget;

import android.content.Context;
import com.facebook.FacebookButtonBase;

public class LoginButton extends FacebookButtonBase {
    public static final String y = LoginButton.class.getName();

    public LoginButton(Context context) {
        super(context);
    }

    /** Whether the button shows log out; m() rereads it from the current token. */
    public boolean loggedIn;

    public void m() {
        loggedIn = getTag() != null;
    }

    /** Sets the button text for the state. */
    public void k() {
        setText(loggedIn ? "Log out" : "Log in");
    }

    public void h(String toolTip) {
        setTooltipText(toolTip);
    }
}
