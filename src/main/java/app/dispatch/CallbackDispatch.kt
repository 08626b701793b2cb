/*
 * One Runnable class covers all three deliveries, picked by kind, ready to post to an executor.
 */
package app.dispatch

import app.credentials.ResultCallback
import kotlin.jvm.internal.Ref

/** Delivers a credential result on the callback's executor: 4 the value a reference holds, 5 a failure, else the value. */
class CallbackDispatch(private val kind: Int, private val callback: ResultCallback, private val arg: Any?) : Runnable {
    override fun run() = when (kind) {
        // element is read when the task runs, not when it was built.
        4 -> callback.onResult((arg as Ref.ObjectRef<*>).element)
        5 -> callback.onError(arg as Exception)
        else -> callback.onResult(arg)
    }
}
