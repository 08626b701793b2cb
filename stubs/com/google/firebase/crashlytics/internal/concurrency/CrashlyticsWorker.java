// Stand-in for Crashlytics' CrashlyticsWorker (Google Maven only): the next step chained after a task.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class CrashlyticsWorker {
    public static Task<Object> d(Runnable runnable, Task<?> task) {
        runnable.run();
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    public static Task<Object> e(SuccessContinuation<Object, Object> continuation, Task<Object> task) throws Exception {
        if (task.isSuccessful()) return continuation.then(task.getResult());
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        failed.setException(task.getException());
        return failed.getTask();
    }
}
