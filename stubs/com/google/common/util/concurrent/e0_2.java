// Stand-in for an R8-renamed Guava TrustedListenableFutureTask (package-private in the jar): a future that can be done or cancelled.
package com.google.common.util.concurrent;

public class e0_2 extends AbstractFuture<Object> {
}
