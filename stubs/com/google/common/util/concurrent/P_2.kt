// Stand-in for an R8-renamed Guava future (the renamed class is in no jar): a future cancelled from the start; a holds a shared one.
package com.google.common.util.concurrent

class P_2 : AbstractFuture<Any?>() {
    init {
        cancel(false)
    }

    companion object {
        @JvmField var a: P_2? = null
    }
}
