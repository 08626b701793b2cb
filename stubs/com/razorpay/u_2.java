// Stand-in for an R8-renamed Razorpay checkout presenter (the renamed class is in no jar): its activity, and going on with the payment.
package com.razorpay;

import android.app.Activity;

public class u_2 {
    public Activity a;
    public boolean continued;

    public void f() {
        continued = true;
    }
}
