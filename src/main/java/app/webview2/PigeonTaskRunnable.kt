/*
 * Defers one of four jobs as a Runnable, reading its five untyped values according to kind. Kinds
 * 0 and 1 forward WebViewClient login and HTTP auth callbacks to Dart over Pigeon message
 * channels. Kind 2 links a SettableFuture to a delegate or passes on a cancellation. Any other
 * kind fetches a JSON document over HTTP and wakes a thread waiting on a Condition. Each branch
 * casts the slots it reads, so constructor arguments must sit in the order that branch expects.
 */
package app.webview2

import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import com.google.common.util.concurrent.F_2
import com.google.common.util.concurrent.G_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.e0_2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import helpers.ErrorHelper
import org.json.JSONObject
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import security.ConsoleMessageFormatter

// Runs one of several deferred tasks; [kind] selects which one and how the other values are read.
class PigeonTaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : Runnable {
    
    /**
     * Builds a kind 1 task and stores host, realm and handler as third, fourth and fifth, which is
     * the order the kind 1 branch reads them in, not the parameter order.
     */
    constructor(
        instance: WebViewClientImpl,
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) : this(instance, view, host, realm, handler, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val instance = first as WebViewClientImpl
                val view = second as WebView
                val realm = third as String
                // account is the only nullable cast, so fourth may be null here while the other
                // values must not be.
                val account = fourth as String?
                val args = fifth as String
                val api = instance.api
                val host = api.registrar
                val callback = ReplyCallback(2)
                
                // An unregistered instance is reported and the message is never sent, as in the
                // other callbacks.
                if (!(host.instanceManager as InstanceManager).containsInstance(instance)) {
                    ErrorHelper.failure(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                    return
                }
                
                BasicMessageChannel(
                    host.binaryMessenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                    host.codec()
                ).send(listOf(instance, view, realm, account, args), ReplyAdapter(callback, 1))
            }
            
            1 -> {
                val instance = first as WebViewClientImpl
                val view = second as WebView
                val host = third as String
                val realm = fourth as String
                val handler = fifth as HttpAuthHandler
                val api = instance.api
                val hostApi = api.registrar
                val callback = ReplyCallback(2)
                
                if (!(hostApi.instanceManager as InstanceManager).containsInstance(instance)) {
                    ErrorHelper.failure(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                    return
                }
                
                // The sent list puts handler before host and realm, so Dart receives instance,
                // view, handler, host, realm, unlike the stored order.
                BasicMessageChannel(
                    hostApi.binaryMessenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                    hostApi.codec()
                ).send(listOf(instance, view, handler, host, realm), ReplyAdapter(callback, 8))
            }
            
            2 -> {
                val completable = first as e0_2
                val future = second as SettableFuture<Any?>
                val delegate = third as ListenableFuture<*>
                val watched = fourth as ListenableFuture<*>
                val signal = fifth as G_2
                
                // Once completable is done, future takes on delegate's outcome. Otherwise the only
                // action is a cancellation, and only if watched was cancelled. If neither holds,
                // the task does nothing.
                if (completable.isDone) {
                    future.setFuture(delegate)
                } else if (watched.isCancelled) {
                    // compareAndSet lets just one run move signal from NOT_RUN to CANCELLED, so
                    // completable is cancelled at most once among runs sharing this signal.
                    if (signal.compareAndSet(
                            F_2.NOT_RUN,
                            F_2.CANCELLED
                        )
                    ) {
                        completable.cancel(false)
                    }
                }
            }
            
            else -> {
                val url = first as URL
                val result = second as Ref.ObjectRef<String>
                val kid = third as String
                val key = fourth as ReentrantLock
                val latch = fifth as Condition
                
                val connection = url.openConnection() as HttpURLConnection
                try {
                    try {
                        val input = connection.inputStream
                        // The whole body is read as UTF-8 and parsed as one JSON object. optString
                        // returns an empty string for a missing key, so a body {"k1":"abc"} gives
                        // "abc" for kid "k1" and "" for kid "k2".
                        val content =
                            BufferedReader(InputStreamReader(input, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).readText()
                        connection.inputStream.close()
                        result.element = JSONObject(content).optString(kid)
                    } catch (e: Exception) {
                        Log.d(
                            ConsoleMessageFormatter::class.java.name,
                            e.message ?: "Error getting public key"
                        )
                    }
                } finally {
                    // This runs on success and on failure, so the waiting thread always wakes. If
                    // the fetch or parse failed, result.element stays unset.
                    connection.disconnect()
                    // A Condition may only be signalled while its lock is held. The nested finally
                    // releases the lock even if signal throws, and signal wakes a single waiter.
                    key.lock()
                    try {
                        latch.signal()
                    } finally {
                        key.unlock()
                    }
                }
            }
        }
    }
}
