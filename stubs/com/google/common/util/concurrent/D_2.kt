// Stand-in for an R8-renamed Guava aggregate future (the renamed class is in no jar): completes from its inputs.
package com.google.common.util.concurrent

abstract class D_2 : AbstractFuture<Any?>() {
    /** The input futures, let go of once the result is in. */
    @JvmField var e: Any? = null

    /** Fails this future with an input's error. */
    fun i(throwable: Throwable?) {
        setException(throwable ?: NullPointerException())
    }

    /** Counts one input as done and completes this future after the last. */
    abstract fun h(outcome: Any?)
}
