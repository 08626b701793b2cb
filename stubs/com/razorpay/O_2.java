// Stand-in for an R8-renamed Razorpay callback (its code is not to be had): keeps the GPU renderer a page script reports.
package com.razorpay;

import android.webkit.ValueCallback;

public class O_2 implements ValueCallback<String> {
    public static volatile String renderer;
    private final int kind;

    public O_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        renderer = value;
    }
}
