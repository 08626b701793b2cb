package com.google.common.util.concurrent;

/**
 * Mirrors a delegate future once it completes; run is the listener that copies its outcome.
 */
public final class N
extends l_2
implements Runnable {
    public ListenableFuture a;

    @Override
    public final void afterDone() {
        // Dropping the delegate after completion releases it and makes pendingToString return
        // null.
        this.a = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.a;
        if (listenableFuture != null) {
            String string = String.valueOf(listenableFuture);
            return com.google.android.gms.internal.ads.a_2.g(string.length() + 11, "delegate=[", string, "]");
        }
        return null;
    }

    @Override
    public final void run() {
        ListenableFuture listenableFuture = this.a;
        if (listenableFuture != null) {
            this.setFuture(listenableFuture);
        }
    }
}
