// Stand-in for Razorpay's CheckoutActivity (Razorpay comes as an AAR): shows its progress, loads pages, ends with a result.
package com.razorpay;

import android.app.Activity;
import android.content.Intent;

public class CheckoutActivity extends Activity {
    public int progress;
    public String lastUrl;

    /** Shows (1) or hides (0) the progress. */
    public void g(int show) {
        progress = show;
    }

    /** Loads a URL in the page of the given kind. */
    public void f(int kind, String url) {
        lastUrl = url;
    }

    /** Ends the checkout with a code and a message. */
    public void d(int code, String message) {
        setResult(code, new Intent().putExtra("error", message));
        finish();
    }
}
