// Stand-in for an R8-renamed Razorpay HTTP response (the renamed class is in no jar): status and body.
package com.razorpay;

public class r0_2 {
    public int a;
    public String b;

    public r0_2(int code, String body) {
        a = code;
        b = body;
    }
}
