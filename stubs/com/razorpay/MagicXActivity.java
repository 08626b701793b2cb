// Stand-in for Razorpay's Magic checkout screen (an AAR): the storefront it shows and its order-request flags.
package com.razorpay;

import android.app.Activity;

public class MagicXActivity extends Activity {
    public String storefrontUrl;
    public Object e;
    public boolean f;
}
