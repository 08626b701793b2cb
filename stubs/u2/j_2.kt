// Stand-in for an R8-renamed WorkManager SettableFuture (WorkManager comes as an AAR): a future set from outside.
package u2

import com.google.common.util.concurrent.AbstractFuture

class j_2 : AbstractFuture<Any?>() {
    fun h(value: Any?) = set(value)

    fun i(error: Throwable) = setException(error)
}
