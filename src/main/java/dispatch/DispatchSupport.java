/*
 * dispatchSafely calls the dispatcher and rethrows any Throwable, Errors included, as a
 * DispatchFailure that keeps it as the cause.
 */
package dispatch;

import coroutine.DispatchFailure;
import coroutine.TaskDispatcher;

/** Dispatches a task, wrapping the dispatcher's own failure. */
public final class DispatchSupport {
    public static void dispatchSafely(TaskDispatcher dispatcher, BoundedDispatcher context, Runnable task) {
        try {
            dispatcher.dispatch(context, task);
        } catch (Throwable throwable) {
            throw new DispatchFailure(throwable, dispatcher, context);
        }
    }
}
