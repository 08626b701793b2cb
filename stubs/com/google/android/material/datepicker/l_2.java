// Stand-in for an R8-renamed Material date picker class (Material comes as an AAR): its selection mode switch.
package com.google.android.material.datepicker;

public class l_2 {
    public boolean textInputMode;

    public void C() {
        textInputMode = !textInputMode;
    }
}
