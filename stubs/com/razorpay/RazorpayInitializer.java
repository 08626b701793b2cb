// Stand-in for Razorpay's startup initializer (its SDK is not on this build's class path).
package com.razorpay;

public class RazorpayInitializer {}
