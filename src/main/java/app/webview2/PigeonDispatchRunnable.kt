/*
 * Runs one deferred job chosen by caseIndex, unpacking the three constructor arguments with casts
 * specific to that case. The creator must therefore pass values of the types the chosen branch
 * expects, or run() throws ClassCastException. Cases 0 and 1 forward web view client events to
 * Dart over a Flutter message channel, but only once the client is confirmed to be registered in
 * the instance manager. Other cases hand their values to static helpers, or run login and
 * emoji-font loading with their own failure callbacks. Some complete TaskCompletionSource or
 * callback objects from Firebase plugin calls, and case 23 and the fallback share the performance
 * plugin's static counters to issue integer handles.
 */
package app.webview2

import analytics.AnalyticsPlugin
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.E0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.e_2
import androidx.fragment.app.o_2
import androidx.fragment.app.s0
import androidx.fragment.app.x0
import androidx.fragment.app.z0_2
import io.flutter.plugin.common.MessageCodec
import com.appsflyer.internal.AFa1ySDK
import com.appsflyer.internal.AFd1wSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import kotlin.jvm.internal.Ref
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.razorpay.o0_2
import core.UnmatchedBranchException
import crashreporting.CrashlyticsPlugin
import crashreporting.ResultMap
import emojiloader.FontMetadataLoader
import emojiloader.LoadTask
import emojiloader.MetadataLoader
import fontprovider.FontConfigFactory
import helpers.ErrorHelper
import login.LoginRequest
import login.NativeLoginHandler
import login.WebLoginHandler
import org.json.JSONObject
import firebase.performance.plugin.HttpMetricOptions
import firebase.performance.plugin.FirebasePerformancePlugin
import sdk.SdkException
import sdk.ServiceException
import startup.EmojiLoadRequest
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity
import java.io.PrintWriter
import java.io.StringWriter
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several deferred tasks, chosen by [caseIndex], on the three stored arguments. */
class PigeonDispatchRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int,
    val thirdArg: Any?,
) : Runnable {

    /**
     * Branches share no state with each other; any caseIndex not listed, including negative
     * values, falls into the HTTP metric branch at the end.
     */
    override fun run() {
        when (caseIndex) {
            0 -> {
                val client = firstArg as WebViewClientImpl
                val webView = secondArg as WebView
                val request = thirdArg as ClientCertRequest
                val api = client.api
                // The numbers given to ReplyCallback and ReplyAdapter select their behaviour
                // inside those classes; this branch passes 3 to the adapter where the
                // requestLoading branch passes 4.
                val callback = ReplyCallback(2)
                val registrar = api.registrar
                val channelName =
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest"
                // When the client is not registered, ErrorHelper.failure builds a missing-instance
                // error and no message is sent on the channel.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(client)) {
                    ErrorHelper.failure(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.binaryMessenger as BinaryMessenger
                    val codec: MessageCodec<Any?> = registrar.codec()
                    // The list is positional, so the order client, web view, request must match
                    // the parameter order of the Dart handler listening on this channel name.
                    BasicMessageChannel(messenger, channelName, codec).send(
                        listOf(client, webView, request),
                        ReplyAdapter(callback, 3)
                    )
                }
            }
            1 -> {
                val client = firstArg as WebViewClientImpl
                val webView = secondArg as WebView
                val request = thirdArg as WebResourceRequest
                val api = client.api
                val callback = ReplyCallback(2)
                val registrar = api.registrar
                // Same flow as case 0, but on the requestLoading channel with a WebResourceRequest
                // as the third value.
                val channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading"
                if (!(registrar.instanceManager as InstanceManager).containsInstance(client)) {
                    ErrorHelper.failure(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.binaryMessenger as BinaryMessenger
                    val codec: MessageCodec<Any?> = registrar.codec()
                    BasicMessageChannel(messenger, channelName, codec).send(
                        listOf(client, webView, request),
                        ReplyAdapter(callback, 4)
                    )
                }
            }
            2 -> {
                val parent = firstArg as ViewGroup
                val viewToAnimate = secondArg as View
                val animationInfo = thirdArg as e_2
                // endViewTransition lets the parent finish removing a child it kept visible during
                // an animation; this runs before the follow-up call made through the third
                // argument.
                parent.endViewTransition(viewToAnimate)
                animationInfo.c.a.c(animationInfo)
            }
            3 -> {
                val lastInOperation = firstArg as E0_2
                val firstOutOperation = secondArg as E0_2
                val payload = thirdArg as o_2
                val inFragment: Fragment = lastInOperation.c
                val outFragment: Fragment = firstOutOperation.c
                val isContainerPopped = payload.o
                val sharedElements = payload.n
                val transitionImpl: x0 = s0.a
                // isContainerPopped chooses whose enter transition callback is read: the outgoing
                // fragment's when popping, otherwise the incoming fragment's.
                if (isContainerPopped) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            4 -> {
                val impl = firstArg as z0_2
                val enteringView = secondArg as View
                val rect = thirdArg as Rect
                z0_2.j(rect, enteringView)
            }
            // Cases 5 through 14 each pass their three values, in the order they were stored, to a
            // single static method; all of the work happens in that method.
            5 -> {
                val sdk = firstArg as AFa1ySDK
                val context = secondArg as Context
                val intent = thirdArg as Intent
                AFa1ySDK.h(sdk, context, intent)
            }
            6 -> {
                val sdk = firstArg as AFd1wSDK
                val throwable = secondArg as Throwable
                val message = thirdArg as String
                AFd1wSDK.d(sdk, throwable, message)
            }
            7 -> {
                val sdk = firstArg as AFj1sSDK
                val task = secondArg as AFi1aSDK
                val runnable = thirdArg as Runnable
                AFj1sSDK.c(sdk, task, runnable)
            }
            8 -> {
                val reference = firstArg as Ref.ObjectRef<Any?>
                val billingClientVersion = secondArg as InAppPurchaseUtils.BillingClientVersion
                val context = thirdArg as Context
                InAppPurchaseAutoLogger.a(reference, billingClientVersion, context)
            }
            9 -> {
                val core = firstArg as CrashlyticsCore
                val throwable = secondArg as Throwable
                val keys = thirdArg as Map<String, String>
                CrashlyticsCore.i(core, throwable, keys)
            }
            10 -> {
                val sessionManager = firstArg as SessionManager
                val context = secondArg as Context
                val session = thirdArg as PerfSession
                SessionManager.a(sessionManager, context, session)
            }
            // Cases 11 to 13 differ only in the metric type handed to TransportManager, each
            // paired with the application process state.
            11 -> {
                val transportManager = firstArg as TransportManager
                val metric = secondArg as GaugeMetric
                val state = thirdArg as ApplicationProcessState
                TransportManager.f(transportManager, metric, state)
            }
            12 -> {
                val transportManager = firstArg as TransportManager
                val metric = secondArg as TraceMetric
                val state = thirdArg as ApplicationProcessState
                TransportManager.c(transportManager, metric, state)
            }
            13 -> {
                val transportManager = firstArg as TransportManager
                val metric = secondArg as NetworkRequestMetric
                val state = thirdArg as ApplicationProcessState
                TransportManager.d(transportManager, metric, state)
            }
            14 -> {
                val listener = firstArg as BiConsumer<String, ConfigContainer>
                val key = secondArg as String
                val configContainer = thirdArg as ConfigContainer
                ConfigGetParameterHandler.a(listener, key, configContainer)
            }
            15 -> {
                val handler = firstArg as o0_2
                val throwable = secondArg as Throwable
                val thread = thirdArg as Thread
                // The full stack trace is rendered to a string so it can be searched for the
                // package prefix below; only traces containing it are logged as an exception
                // event.
                val writer = StringWriter()
                throwable.printStackTrace(PrintWriter(writer, true))
                val stackTrace = writer.buffer.toString()
                if (stackTrace.contains("com.razorpay")) {
                    val properties = HashMap(com.razorpay.E_2.l("S0", throwable.message))
                    val formattedTrace = com.razorpay.E_2.F(stackTrace)
                    com.razorpay.S_2.r(
                        com.razorpay.a_2.EXCEPTION_LOGGED.a,
                        formattedTrace,
                        com.razorpay.E_2.o(properties))
                }
                // The saved-event object is serialized and persisted under the SavedEventsData key
                // while holding its own monitor, so code synchronizing on the same object cannot
                // change it midway.
                val applicationContext = handler.b.applicationContext
                synchronized(com.razorpay.S_2.o) {
                    val savedEvents: JSONObject = com.razorpay.S_2.o
                    com.razorpay.S_2.h(savedEvents)
                    com.razorpay.E_2.H(
                        applicationContext, "SavedEventsData",
                        savedEvents.toString(), com.razorpay.S_2.s)
                }
                // The handler stored before this one, if any, is invoked last so the crash
                // continues through the usual chain after events are saved; when it is null
                // nothing more happens here.
                val previousHandler = handler.a
                previousHandler?.uncaughtException(thread, throwable)
            }
            16 -> {
                val loadRequest = firstArg as EmojiLoadRequest
                val loaderCallback = secondArg as android.support.v4.media.session.f_2
                val executor = thirdArg as ThreadPoolExecutor
                try {
                    // A null config means no font provider was found; throwing here sends that
                    // case into the same catch as every other loading failure.
                    val config = FontConfigFactory.create(loadRequest.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = config.loader as FontMetadataLoader
                    // The executor is assigned under the loader's lock, so code reading it under
                    // that lock sees this executor before load is called.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(LoadTask(loaderCallback, executor))
                } catch (e: Throwable) {
                    // On any failure, including a missing provider, the callback receives the
                    // Throwable and the executor is shut down so it accepts no further loading
                    // tasks.
                    loaderCallback.v(e)
                    executor.shutdown()
                }
            }
            17 -> {
                val handler = firstArg as WebLoginHandler
                val request = secondArg as LoginRequest
                val values = thirdArg as Bundle
                try {
                    // onComplete receives either the bundle with a null error or a null bundle
                    // with the SdkException, never both; processExtras throwing skips the success
                    // call.
                    handler.processExtras(values, request)
                    handler.onComplete(request, values, null)
                } catch (e: SdkException) {
                    handler.onComplete(request, null, e)
                }
            }
            18 -> {
                val handler = firstArg as NativeLoginHandler
                val request = secondArg as LoginRequest
                val extras = thirdArg as Bundle
                try {
                    handler.processExtras(extras, request)
                    handler.onSuccess(extras, request)
                } catch (e: ServiceException) {
                    // A ServiceException carries a request error whose type, message and numeric
                    // code are passed on, with the code converted to a string; any other
                    // SdkException supplies only its message.
                    val exceptionDetails = e.requestError
                    handler.onFailure(
                        request,
                        exceptionDetails.errorType,
                        exceptionDetails.getErrorMessage(),
                        exceptionDetails.errorCode.toString()
                    )
                } catch (e: SdkException) {
                    handler.onFailure(request, null, e.message, null)
                }
            }
            19 -> {
                val plugin = firstArg as AnalyticsPlugin
                val userId = secondArg as String
                val result = thirdArg as TaskCompletionSource<Void?>
                try {
                    val analytics: FirebaseAnalytics = plugin.analytics
                    // The task is completed with null on success or with the caught Exception, so
                    // a waiting caller is not left pending when setUserId throws an Exception.
                    analytics.setUserId(userId)
                    result.setResult(null)
                } catch (exception: Exception) {
                    result.setException(exception)
                }
            }
            20 -> {
                val plugin = firstArg as CrashlyticsPlugin
                val completionSource = secondArg as TaskCompletionSource<Map<String, Any>>
                val firebaseApp = thirdArg as FirebaseApp
                try {
                    val data = ResultMap()
                    // Only the default app adds the collection flag, so for any other app the
                    // result is an empty map. The flag is read for FirebaseApp.getInstance(),
                    // which is the default app, not for firebaseApp.
                    if (firebaseApp.name == "[DEFAULT]") {
                        data["isCrashlyticsCollectionEnabled"] =
                            CrashlyticsPlugin.isCollectionEnabled(plugin, FirebaseApp.getInstance())
                    }
                    completionSource.setResult(data)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            21 -> {
                val plugin = firstArg as CrashlyticsPlugin
                val arguments = secondArg as Map<*, *>
                val completionSource = thirdArg as TaskCompletionSource<Map<String, Any>>
                try {
                    val enabledArg = arguments["enabled"]
                    // requireNonNull makes a missing enabled key throw NullPointerException, which
                    // the catch turns into a failed task; a value of another type fails the
                    // Boolean cast the same way.
                    Objects.requireNonNull(enabledArg)
                    val enabled = enabledArg as Boolean?
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
                    val data = ResultMap()
                    // The returned flag is read back after the change, so it reports the state the
                    // plugin sees rather than echoing the requested value.
                    data["isCrashlyticsCollectionEnabled"] =
                        CrashlyticsPlugin.isCollectionEnabled(plugin, FirebaseApp.getInstance())
                    completionSource.setResult(data)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            22 -> {
                val activity = firstArg as AlraraCheckoutMainActivity
                val url = secondArg as String
                val nimmbleWebViewInterface = thirdArg as AlraraCheckoutMainActivity.INimmbleWebViewInterface
                activity.runUpiIntent(url, nimmbleWebViewInterface)
            }
            23 -> {
                val traceName = firstArg as String
                val callback = secondArg as callbacks.Callback
                val plugin = thirdArg as FirebasePerformancePlugin
                try {
                    val trace: Trace = FirebasePerformance.getInstance().newTrace(traceName)
                    trace.start()
                    // The counter's current value becomes the handle and the counter is advanced
                    // before the trace is stored; for example, with traceCounter at 5 the trace
                    // goes into traces under 5, Dart receives 5L, and the next trace gets 6.
                    val traceHandle = FirebasePerformancePlugin.traceCounter
                    FirebasePerformancePlugin.traceCounter = traceHandle + 1
                    FirebasePerformancePlugin.traces.put(traceHandle, trace)
                    callback.invoke(Result.success(traceHandle.toLong()))
                } catch (e: Exception) {
                    FirebasePerformancePlugin.failWithError(callback, e)
                }
            }
            else -> {
                val params = firstArg as HttpMetricOptions
                val callback = secondArg as callbacks.Callback
                val plugin = thirdArg as FirebasePerformancePlugin
                try {
                    // The enum ordinal picks the method string, so the enum's declaration order
                    // must stay CONNECT, DELETE, GET, HEAD, OPTIONS, PATCH, POST, PUT, TRACE. For
                    // example, ordinal 6 yields POST, and any ordinal above 8 throws
                    // UnmatchedBranchException.
                    val method: String = when (params.httpMethod.ordinal) {
                        0 -> "CONNECT"
                        1 -> "DELETE"
                        2 -> "GET"
                        3 -> "HEAD"
                        4 -> "OPTIONS"
                        5 -> "PATCH"
                        6 -> "POST"
                        7 -> "PUT"
                        8 -> "TRACE"
                        else -> throw UnmatchedBranchException(0)
                    }
                    val metric: HttpMetric =
                        FirebasePerformance.getInstance().newHttpMetric(params.url, method)
                    metric.start()
                    // HTTP metrics use a separate counter and map from traces, so a trace handle
                    // and a metric handle can carry the same number and must be looked up in their
                    // own maps.
                    val metricHandle = FirebasePerformancePlugin.httpMetricCounter
                    FirebasePerformancePlugin.httpMetricCounter = metricHandle + 1
                    FirebasePerformancePlugin.httpMetrics.put(metricHandle, metric)
                    callback.invoke(Result.success(metricHandle.toLong()))
                } catch (e: Exception) {
                    FirebasePerformancePlugin.failWithError(callback, e)
                }
            }
        }
    }
}
