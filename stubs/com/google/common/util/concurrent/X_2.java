// Stand-in for the executor Guava's rejectionPropagatingExecutor returns (an anonymous class in no jar): runs tasks on the executor and fails the future when it rejects them.
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class X_2 implements Executor {
    private final Executor executor;
    private final AbstractFuture<?> future;

    public X_2(Executor executor, AbstractFuture<?> future) {
        this.executor = executor;
        this.future = future;
    }

    @Override
    public void execute(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            future.setException(e);
        }
    }
}
