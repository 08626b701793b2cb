// Stand-in for Play services' Task (Google Maven only, not on Maven Central): a result or an exception set once by its TaskCompletionSource.
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;

public class Task<TResult> {
    final CountDownLatch done = new CountDownLatch(1);
    private TResult result;
    private Exception exception;

    synchronized void complete(TResult result, Exception exception) {
        if (isComplete()) throw new IllegalStateException("Task is already complete");
        this.result = result;
        this.exception = exception;
        done.countDown();
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        if (!isComplete()) throw new IllegalStateException("Task is not yet complete");
        // Throws a plain RuntimeException here, where Play services throws
        // RuntimeExecutionException, a subclass of it.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }
}
