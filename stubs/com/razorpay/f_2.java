// Stand-in for an R8-renamed Razorpay holder (the renamed class is in no jar): the folder name of saved scripts.
package com.razorpay;

public class f_2 {
    public static String c = "otpelf";
}
