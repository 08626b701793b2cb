// Stand-in for the Facebook SDK's R8-renamed ToolTipPopup (the Facebook SDK comes as an AAR): dismissing its popup window.
package com.facebook.login.widget;

import android.widget.PopupWindow;

public class b_2 {
    public PopupWindow e;

    public void a() {
        if (e != null && e.isShowing()) e.dismiss();
    }
}
