// Stand-in for Material's R8-renamed PasswordToggleEndIconDelegate (Material comes as an AAR): the password field it toggles.
package com.google.android.material.textfield;

import android.widget.EditText;

public class j_2 {
    public EditText f;

    /** Refreshes the end icon; this stand-in draws none. */
    public void p() {
    }
}
