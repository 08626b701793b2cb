/*
 * DispatchSupport.dispatchSafely calls dispatch, and BoundedDispatcher keeps one of these as the
 * target of its tasks.
 */
package coroutine;

import dispatch.BoundedDispatcher;

/** A dispatcher that runs tasks for a bounded dispatcher and says whether a task must be dispatched. */
public interface TaskDispatcher {
    boolean needsDispatch(BoundedDispatcher context);

    void dispatch(BoundedDispatcher context, Runnable task);
}
