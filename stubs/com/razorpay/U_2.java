// Stand-in for an R8-merged Razorpay runnable (its code is not to be had): a step run on the Magic checkout screen.
package com.razorpay;

public class U_2 implements Runnable {
    private final MagicXActivity activity;
    private final int kind;

    public U_2(MagicXActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) activity.finish();
    }
}
