/*
 * Wraps any Throwable that a TaskDispatcher's dispatch throws and names both dispatchers in the
 * message; DispatchSupport.dispatchSafely throws it.
 */
package coroutine;

import dispatch.BoundedDispatcher;

/** A dispatcher's own failure, with the dispatcher and the bounded dispatcher it ran for. */
public class DispatchFailure extends RuntimeException {
    public DispatchFailure(Throwable cause, TaskDispatcher dispatcher, BoundedDispatcher context) {
        super("Dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
