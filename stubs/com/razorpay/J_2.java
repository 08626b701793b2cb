// Stand-in for an R8-renamed Razorpay config (the renamed class is in no jar): the OTP script's base URL (l) and file name (n).
package com.razorpay;

public class J_2 {
    private static final J_2 INSTANCE = new J_2();
    public String l = System.getProperty("razorpay.base_url", "");
    public String n = "otpelf.js";

    public static J_2 g() {
        return INSTANCE;
    }
}
