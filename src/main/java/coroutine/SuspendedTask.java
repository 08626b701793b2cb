/*
 * A single method; the caller picks both the dispatcher and the resume value.
 */
package coroutine;

/** A suspended call that resumes with a value on a given dispatcher. */
public interface SuspendedTask {
    void resumeOn(HandlerDispatcher dispatcher, Object value);
}
