/*
 * Runs one of five deferred operations chosen by kind, casting the receiver and both arguments per
 * branch: cleaning a handshake's certificate chain for the address host, posting callback
 * dispatches with codes 4 to 6 to an executor, or passing a ViewGroup and the second argument to a
 * call on the receiver's f field. The file-level suppression permits access to otherwise invisible
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.o_2
import app.credentials.ResultCallback
import app.dispatch.CallbackDispatch
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

class DeferredAction(
    val receiver: Any?,
    val firstArg: Any?,
    val kind: Int,
    val secondArg: Any?
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Throws when the pinner has no chain cleaner; otherwise the cleaned certificate list is
        // the result.
        0 -> (receiver as CertificatePinner).certificateChainCleaner!!.clean(
            (firstArg as Handshake).peerCertificates,
            (secondArg as Address).url.host
        )
        1 -> (receiver as Executor).execute(CallbackDispatch(4, firstArg as ResultCallback, secondArg as Ref.ObjectRef<*>))
        2 -> {
            receiver as Exception
            Log.w("PlayServicesImpl", "During clear credential sign out failed with $receiver")
            (firstArg as Executor).execute(CallbackDispatch(5, secondArg as ResultCallback, receiver))
        }
        3 -> (receiver as Executor).execute(CallbackDispatch(6, firstArg as ResultCallback, secondArg))
        else -> (receiver as o_2).f.e(firstArg as ViewGroup, secondArg)
    }
}
