/*
 * A future that waits on a delegate: when run as the delegate's listener, it hands the delegate to
 * setFuture. afterDone drops the reference, so pendingToString shows the delegate only while
 * pending, and any later run does nothing.
 */
package com.google.common.util.concurrent;

public final class N
extends l_2
implements Runnable {
    public ListenableFuture delegate;

    @Override
    public final void afterDone() {
        this.delegate = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.delegate;
        if (listenableFuture != null) {
            String string = String.valueOf(listenableFuture);
            return "delegate=[" + string + "]";
        }
        return null;
    }

    @Override
    public final void run() {
        ListenableFuture listenableFuture = this.delegate;
        if (listenableFuture != null) {
            this.setFuture(listenableFuture);
        }
    }
}
