// Stand-in for an R8-merged helper under a Play services name (its code is not to be had): lets a view take handwriting (API 33).
package com.google.android.gms.internal.ads;

import android.view.View;

public class e_2 {
    public static void r(View view) {
        view.setAutoHandwritingEnabled(true);
    }
}
