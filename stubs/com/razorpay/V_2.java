// Stand-in for an R8-merged Razorpay web view listener (its code is not to be had): told of page loads and errors; its activity and checkout state.
package com.razorpay;

import android.app.Activity;
import android.webkit.WebView;

public class V_2 {
    public Activity a;
    public CheckoutActivity b;
    /** Whether the checkout page is showing; whether the dynamic URL is on; its options; its URL. */
    public boolean q;
    public boolean v;
    public Object e;
    public Object h;

    public static void a(V_2 checkout, Object result) {
        checkout.h = result;
    }

    /** An activity result handed on (the SMS read by the retriever). */
    public android.content.Intent lastResult;

    public void r(int requestCode, int resultCode, android.content.Intent data) {
        lastResult = data;
    }

    public void e() {
        if (b != null) b.g(0);
    }

    public void q() {
        if (a != null) a.finish();
    }

    public String lastUrl;
    public String lastError;

    public void u(int kind, WebView webView, String url) {
        lastUrl = url;
    }

    public void v(int kind, WebView webView, String url) {
        lastUrl = url;
    }

    public void f(int kind, String description) {
        lastError = description;
    }
}
