// Stand-in for Guava's R8-renamed AsyncCallable (the renamed interface is in no jar): a call that answers a future.
package com.google.common.util.concurrent

fun interface A_2<T> {
    fun call(): ListenableFuture<T>
}
