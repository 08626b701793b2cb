// Stand-in for Guava's ImmediateFuture under its R8 name (package-private in the jar): a future done with its value.
package com.google.common.util.concurrent;

public final class S_2 extends AbstractFuture<Object> {
    public static final S_2 b = new S_2(null);

    public S_2(Object value) {
        set(value);
    }
}
