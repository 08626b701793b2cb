// Stand-in for an R8-renamed kotlinx.coroutines helper (the renamed class is in no jar): ensureActive of a context.
package e7

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

object y_2 {
    @JvmStatic
    fun d(context: CoroutineContext) = context.ensureActive()
}
