// Stand-in for Guava's AbstractFuture.TrustedFuture under its R8 name (a nested class in no jar): a future its own package completes.
package com.google.common.util.concurrent;

public abstract class l_2 extends AbstractFuture<Object> {
}
