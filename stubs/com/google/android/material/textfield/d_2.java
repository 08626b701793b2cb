// Stand-in for Material's R8-renamed DropdownMenuEndIconDelegate (Material comes as an AAR): opens or closes the field's dropdown.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class d_2 {
    public AutoCompleteTextView e;

    public void t() {
        if (e == null) return;
        if (e.isPopupShowing()) e.dismissDropDown(); else e.showDropDown();
    }
}
