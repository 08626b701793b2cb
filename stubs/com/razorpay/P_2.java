// Stand-in for an R8-renamed Razorpay callback (its code is not to be had): keeps the GPU vendor a page script reports in the app's preferences.
package com.razorpay;

import android.content.Context;
import android.webkit.ValueCallback;

public class P_2 implements ValueCallback<String> {
    private final Context context;

    public P_2(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveValue(String value) {
        E_2.H(context, "gpu_vendor", value, "rzp_preferences");
    }
}
