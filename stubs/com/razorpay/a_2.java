// Stand-in for an R8-renamed Razorpay analytics event enum (the renamed class is in no jar): each event with its name.
package com.razorpay;

public enum a_2 {
    EXCEPTION_LOGGED, CHECKOUT_PREFETCH_STARTED, WEBVIEW_RENDERER_CRASHED,
    ALERT_PAYMENT_CANCELLED, ALERT_PAYMENT_CONTINUE, OTPELF_LOCAL_SAVE_FAILED;

    public final String a = name().toLowerCase();
}
