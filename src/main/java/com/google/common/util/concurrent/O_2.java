/*
 * Static helpers that build futures. The transform and catch helpers create a result future and
 * register it as a listener of the input, through an executor wrapper that is also given that
 * result future. The other helpers create completed futures, read a done future's value, or wrap a
 * pending future.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Function;
import com.google.common.base.Strings;

import app.payment.util.PaymentUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class O_2 {

    public static a_2 a(ListenableFuture input, Class exceptionType, AsyncFunction fallback, Executor executor) {
        a_2 catchingFuture = new a_2(input, exceptionType, fallback);
        // The wrapper also receives catchingFuture, so a rejection by the executor can be passed
        // on to it.
        input.addListener(catchingFuture, PaymentUtils.rejectionPropagatingExecutor(executor, catchingFuture));
        return catchingFuture;
    }

    public static Q_2 c(Exception throwable) {
        // getClass() throws NullPointerException for a null exception before any future is built.
        throwable.getClass();
        Q_2 abstractFuture = new Q_2();
        abstractFuture.setException(throwable);
        return abstractFuture;
    }

    public static S_2 d(Object result) {
        if (result == null) {
            // A null result always returns the shared S_2.b instance instead of a new object.
            return S_2.b;
        }
        return new S_2(result);
    }

    public static Object b(Future future) throws ExecutionException {
        // Fails fast on an unfinished future, so get below never blocks for a result.
        if (!future.isDone()) {
            throw new IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future));
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                }
                catch (InterruptedException interruptedException) {
                    // The interrupt is recorded and get retried, since a done future returns at
                    // once. The flag is restored in finally.
                    interrupted = true;
                }
            }
        }
        finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static ListenableFuture e(ListenableFuture future) {
        if (future.isDone()) {
            // A future that is already done is returned unchanged, with no wrapper.
            return future;
        }
        N delegatingFuture = new N();
        delegatingFuture.delegate = future;
        // With the direct executor, the wrapper's run happens on the thread that completes the
        // input.
        future.addListener(delegatingFuture, MoreExecutors.directExecutor());
        return delegatingFuture;
    }

    public static u_2 f(ListenableFuture input, Function function, Executor executor) {
        // Fails fast with NullPointerException on a null function.
        function.getClass();
        u_2 transformFuture = new u_2(input, function);
        input.addListener(transformFuture, PaymentUtils.rejectionPropagatingExecutor(executor, transformFuture));
        return transformFuture;
    }

    public static t_2 g(ListenableFuture input, AsyncFunction function, Executor executor) {
        // Fails fast with NullPointerException on a null executor.
        executor.getClass();
        t_2 transformFuture = new t_2(input, function);
        input.addListener(transformFuture, PaymentUtils.rejectionPropagatingExecutor(executor, transformFuture));
        return transformFuture;
    }

}
