// Stand-in for Guava's TransformFuture under its R8 name (a nested class in no jar): once the input is done, its value goes through the function.
package com.google.common.util.concurrent;

import com.google.common.base.Function;

public final class u_2 extends AbstractFuture<Object> implements Runnable {
    private final ListenableFuture input;
    private final Function function;

    public u_2(ListenableFuture input, Function function) {
        this.input = input;
        this.function = function;
    }

    @Override
    public void run() {
        setFuture(Futures.transform(input, function, MoreExecutors.directExecutor()));
    }
}
