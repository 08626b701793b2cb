// Stand-in for an R8-renamed Razorpay HTTP callback (the renamed interface is in no jar): gets the response.
package com.razorpay;

public interface g {
    void c(r0_2 response);
}
