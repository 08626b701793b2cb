// Stand-in for an R8-renamed Razorpay response callback (the renamed class is in no jar): keeps the body it is handed.
package com.razorpay;

public class r_2 {
    private final t_2 owner;
    private final int kind;
    public volatile String body;

    public r_2(t_2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void a(String body) {
        this.body = body;
    }
}
