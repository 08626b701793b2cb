// Stand-in for Material's ExtendedFloatingActionButton (Material comes as an AAR): its extended height and paddings.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    public int C0;
    public int R;
    public int S;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }
}
