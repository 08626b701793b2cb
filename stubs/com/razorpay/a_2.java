// Stand-in for an R8-renamed Razorpay analytics event enum (the renamed class is in no jar): each event with its name.
package com.razorpay;

public enum a_2 {
    EXCEPTION_LOGGED, CHECKOUT_PREFETCH_STARTED, WEBVIEW_RENDERER_CRASHED,
    ALERT_PAYMENT_CANCELLED, ALERT_PAYMENT_CONTINUE, OTPELF_LOCAL_SAVE_FAILED,
    AUTO_READ_OTP_SMS_RETRIEVER_API_RECEIVED_SMS, AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT,
    AUTO_READ_OTP_SMS_RETRIEVER_API_SHOWED_ONE_TIME_CONSENT;

    public final String a = name().toLowerCase();
}
