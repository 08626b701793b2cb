// Stand-in for an R8-renamed Guava ExecutionSequencer task executor (the renamed class is in no jar): its run state, set by compare-and-set.
package com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicReference;

public final class G_2 extends AtomicReference<F_2> {
    public G_2() {
        super(F_2.NOT_RUN);
    }
}
