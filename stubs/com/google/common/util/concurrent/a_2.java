// Stand-in for Guava's AsyncCatchingFuture under its R8 name (a nested class in no jar): once the input is done, its failure of the given type goes to the fallback.
package com.google.common.util.concurrent;

public final class a_2 extends AbstractFuture<Object> implements Runnable {
    private final ListenableFuture input;
    private final Class exceptionType;
    private final AsyncFunction fallback;

    public a_2(ListenableFuture input, Class exceptionType, AsyncFunction fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        setFuture(Futures.catchingAsync(input, exceptionType, fallback, MoreExecutors.directExecutor()));
    }
}
