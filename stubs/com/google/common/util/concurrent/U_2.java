// Stand-in for an R8-merged runnable under a Guava package name (its code is not to be had): a step posted to a screen.
package com.google.common.util.concurrent;

public class U_2 implements Runnable {
    private final int kind;

    public U_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
