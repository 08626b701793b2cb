// Stand-in for Material's R8-renamed ClearTextEndIconDelegate (Material comes as an AAR): the text field it clears.
package com.google.android.material.textfield;

import android.widget.EditText;

public class b_2 {
    public EditText i;

    /** Refreshes the end icon; this stand-in draws none. */
    public void p() {
    }
}
