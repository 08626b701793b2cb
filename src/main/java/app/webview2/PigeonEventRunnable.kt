/*
 * Defers one of two tasks as a Runnable, reading its three untyped values according to kind. Kind
 * 0 forwards a visited-history update from a WebViewClientImpl to Dart over a Pigeon
 * BasicMessageChannel. Every other kind passes a crash session event and its metadata to
 * SessionReportingCoordinator.a. run casts each value to the type its branch expects, so wrong
 * values fail with ClassCastException when the task runs, not when it is built.
 */
package app.webview2

import android.webkit.WebView
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import helpers.ErrorHelper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

// Runs one of two deferred tasks; [kind] selects which one.
class PigeonEventRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val instance = first as WebViewClientImpl
                val view = second as WebView
                val url = third as String
                val api = instance.api
                val host = api.registrar
                val callback = ReplyCallback(2)
                
                // If the client is no longer registered with the instance manager, the failure is
                // reported and the method returns, so no message is sent for an unregistered
                // instance.
                if (!(host.instanceManager as InstanceManager).containsInstance(instance)) {
                    ErrorHelper.failure(
                        "missing-instance-error",
                        "Callback to `WebViewClient.doUpdateVisitedHistory` failed because native instance was not in the instance manager.",
                        ""
                    )
                    return
                }
                
                // Pigeon reads the sent list by position, so the order instance, view, url, flag
                // must match the receiving side.
                BasicMessageChannel(
                    host.binaryMessenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory",
                    host.codec()
                ).send(
                    listOf(instance, view, url, flag),
                    ReplyAdapter(callback, 12)
                )
            }
            
            else -> {
                // Every kind other than 0 lands here, and flag is passed on unchanged as the last
                // argument.
                val coordinator = first as SessionReportingCoordinator
                val event = second as CrashlyticsReport.Session.Event
                val metadata = third as EventMetadata
                SessionReportingCoordinator.a(coordinator, event, metadata, flag)
            }
        }
    }
}
