/*
 * Accepts any result as a plain Object; implementers cast it as needed.
 */
package async;

/** Takes the result of a pending call. */
public interface ResultSink {
    void complete(Object result);
}
