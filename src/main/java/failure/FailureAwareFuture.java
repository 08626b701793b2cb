/*
 * A single method, so callers can read a failure without blocking on a get.
 */
package failure;

/** A future that can give its failure without a get; null when it has not failed. */
public interface FailureAwareFuture {
    Throwable tryInternalFastPathGetFailure();
}
