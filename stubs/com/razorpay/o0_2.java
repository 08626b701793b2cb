// Stand-in for an R8-renamed Razorpay uncaught-exception handler's state (the renamed class is in no jar): the previous handler and the context.
package com.razorpay;

import android.content.Context;

public class o0_2 {
    public Thread.UncaughtExceptionHandler a;
    public Context b;

    public o0_2(Thread.UncaughtExceptionHandler previous, Context context) {
        a = previous;
        b = context;
    }
}
