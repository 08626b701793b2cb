// Stand-in for an R8-renamed Razorpay alert listener (the renamed interface is in no jar): cancel or continue the payment.
package com.razorpay;

public interface D_2 {
    void f();

    void d();
}
