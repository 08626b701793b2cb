// Stand-in for Guava's ImmediateFailedFuture under its R8 name (a nested class in no jar): a future that is given its failure.
package com.google.common.util.concurrent;

/**
 * With no constructor taking the failure this stub never fails, unlike Guava's, which sets the
 * failure when made.
 */
public final class Q_2 extends AbstractFuture<Object> {
}
