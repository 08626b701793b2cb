// Stand-in for Play services' Tasks (Google Maven only): blocks until a Task completes.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {}

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // Unlike Play services, whose await throws IllegalStateException on the main thread, this
        // stub blocks there too.
        task.done.await();
        if (task.getException() != null) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
