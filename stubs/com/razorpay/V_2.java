// Stand-in for an R8-merged Razorpay web view listener (its code is not to be had): told of page loads and errors.
package com.razorpay;

import android.webkit.WebView;

public class V_2 {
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
