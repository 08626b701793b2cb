// Stand-in for Guava's AsyncTransformFuture under its R8 name (a nested class in no jar): once the input is done, its value goes through the async function.
package com.google.common.util.concurrent;

public final class t_2 extends AbstractFuture<Object> implements Runnable {
    private final ListenableFuture input;
    private final AsyncFunction function;

    public t_2(ListenableFuture input, AsyncFunction function) {
        this.input = input;
        this.function = function;
    }

    @Override
    public void run() {
        setFuture(Futures.transformAsync(input, function, MoreExecutors.directExecutor()));
    }
}
