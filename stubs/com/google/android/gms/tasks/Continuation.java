// Stand-in for Play services' Continuation (Google Maven only): the step run after a task ends.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
