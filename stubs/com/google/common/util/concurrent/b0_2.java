// Stand-in for Guava's SequentialExecutor under its R8 name (package-private in the jar): runs its tasks one at a time, in order, through M_2's worker.
package com.google.common.util.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class b0_2 implements Executor {
    public static final Logger f = Logger.getLogger(b0_2.class.getName());
    public final ArrayDeque<Runnable> b = new ArrayDeque<>();
    /** 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING. */
    public int c = 1;
    public long d;
    private final Executor executor;
    private final M_2 worker = new M_2(this);

    public b0_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (b) {
            b.add(task);
            if (c != 1) {
                return;
            }
            c = 3;
        }
        // A throw here leaves the task queued and c at 3; Guava's SequentialExecutor dequeues it
        // before rethrowing.
        executor.execute(worker);
    }
}
