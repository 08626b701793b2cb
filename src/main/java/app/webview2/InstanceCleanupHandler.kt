/*
 * Handles two instance-manager requests arriving over a Flutter BasicMessageChannel, choosing the
 * operation from the selector fixed at construction rather than from the message. Selector 0 reads
 * an identifier from the message, destroys the platform web view stored under it if there is one,
 * and drops its strong reference. Any other selector empties all four of the manager's tables.
 * When a branch reaches its reply, it sends a single-null list on success or a three-entry error
 * list (code, message, details) on failure.
 */
package app.webview2

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.WebViewProxyApi

/** Handles instance manager messages: selector 0 removes one instance, any other value clears all. */
class InstanceCleanupHandler(
    val instanceManager: InstanceManager,
    val selector: Int,
) : BasicMessageChannel.MessageHandler<Any?> {

    /**
     * Because the selector comes from the constructor, one handler object performs the same
     * operation for every message it receives.
     */
    override fun onMessage(message: Any?, callback: BasicMessageChannel.Reply<Any?>) {
        when (selector) {
            0 -> {
                // The message must be a list whose first element is a Long identifier; these casts
                // sit before the try, so an exception here is not turned into an error reply.
                val args = message as List<Any?>
                val identifierArg = args[0]
                val identifier = identifierArg as Long
                var wrapped: List<Any?>
                try {
                    // If checkState, the lookup or destroy throws, the strong-reference removal
                    // below is skipped and the Throwable becomes the error reply.
                    instanceManager.checkState()
                    val instance: Any? = instanceManager.getInstance(identifier)
                    if (instance is WebViewProxyApi.WebViewPlatformView) {
                        instance.destroy()
                    }
                    // Only the strong table entry is removed; the identifier, weak and reference
                    // tables keep whatever they hold for this identifier.
                    instanceManager.strongInstances.remove(identifier)
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    // A PigeonError keeps its own code, message and details; any other Throwable
                    // is reported by class name, toString and a cause-plus-stack-trace string, so
                    // the reply has three fields either way.
                    wrapped = if (exception is PigeonError) {
                        listOf(
                            exception.code,
                            exception.errorMessage,
                            exception.details
                        )
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                callback.reply(wrapped)
            }
            else -> {
                var wrapped: List<Any?>
                try {
                    // The tables are cleared in this order; if one clear throws, the tables after
                    // it keep their contents and an error list is replied instead of the null
                    // result.
                    instanceManager.identifiers.clear()
                    instanceManager.weakInstances.clear()
                    instanceManager.strongInstances.clear()
                    instanceManager.referenceIdentifiers.clear()
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = if (exception is PigeonError) {
                        listOf(
                            exception.code,
                            exception.errorMessage,
                            exception.details
                        )
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                callback.reply(wrapped)
            }
        }
    }
}
