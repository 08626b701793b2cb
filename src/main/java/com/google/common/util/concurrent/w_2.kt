/*
 * Runs one of twenty-three small deferred actions chosen by an integer kind, so one Runnable class
 * can be handed to executors, handlers and UI threads for unrelated callbacks. A caller packs two
 * payloads with a kind, and run() casts them and either does a short piece of work inline or
 * forwards to a helper on one of the payload types. No state is shared between the cases. Kind 15
 * is the only case that builds another instance: it fetches settings on the current thread and
 * posts kind 16 to the activity's UI thread to apply them to the button.
 */
package com.google.common.util.concurrent

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.facebook.FacebookButtonBase
import com.facebook.login.widget.LoginButton
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.razorpay.RazorpayInitializer
import com.razorpay.q0_2
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Ref
import logging.Logger
import firebase.performance.plugin.FirebasePerformancePlugin

/**
 * Runnable whose action is chosen by kind. Each case casts first and second to the types it
 * needs, so the pair passed in must match kind or run throws ClassCastException.
 */
class w_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    /**
     * This constructor always sets kind to 0 and ignores i.
     */
    constructor(pending: D_2, future: ListenableFuture<*>, i: Int) : this(0, pending, future)

    override fun run() {
        when (kind) {
            // Kind 0 copies the outcome of a finished future into pending. A cancelled future
            // cancels pending without interrupting, after clearing e. Otherwise getDone is called
            // only so that a failure surfaces, and its value is discarded.
            0 -> {
                val pending = first as D_2
                val future = second as ListenableFuture<*>
                try {
                    if (future.isCancelled) {
                        pending.e = null
                        pending.cancel(false)
                    } else {
                        try {
                            // getDone wraps the future's own failure in ExecutionException, so the
                            // cause is unwrapped before reaching pending.i. Anything else it
                            // throws, such as IllegalStateException for a future that is not done,
                            // is passed on as is.
                            Futures.getDone(future)
                        } catch (e: ExecutionException) {
                            pending.i(e.cause)
                        } catch (e: Throwable) {
                            pending.i(e)
                        }
                    }
                } finally {
                    // Because this sits in finally, pending.h(null) runs after the cancel path,
                    // the success path and either failure path alike.
                    pending.h(null)
                }
            }

            // Hands an already-built outcome to h, the same method kind 0 calls with null.
            1 -> {
                (first as D_2).h(second as futureresult.Outcome)
            }

            2 -> {
                // Kinds 2 to 5 only pass both payloads to a static helper on the first payload's
                // type, and the real work happens in those helpers.
                UserMetadata.b(first as UserMetadata, second as List<*>)
            }

            3 -> {
                DeviceCacheManager.a(first as DeviceCacheManager, second as Context)
            }

            4 -> {
                AppStartTrace.b(first as AppStartTrace, second as TraceMetric.Builder)
            }

            5 -> {
                `RemoteConfigKt$configUpdates$1$registration$1`.a(
                    first as configupdates.ConfigUpdateHandler,
                    second as ConfigUpdate
                )
            }

            6 -> {
                val prefetcher = first as com.razorpay.t_2
                // The context is stored on the prefetcher before the request starts, so the
                // response callback built below can reach it.
                prefetcher.i = second as Context
                System.currentTimeMillis()
                // Records the start event with the current time before the fetch begins.
                prefetcher.f(
                    com.razorpay.a_2.CHECKOUT_PREFETCH_STARTED,
                    "timestamp",
                    System.currentTimeMillis()
                )
                // The callback is bound to this same prefetcher, so the response is delivered back
                // to the instance that logged the start.
                com.razorpay.X_2.b(
                    "https://checkout.razorpay.com/v1/prefetch.json",
                    com.razorpay.r_2(prefetcher, 0)
                )
            }

            7 -> {
                val initializer = first as RazorpayInitializer
                val context = second as Context
                val applicationContext = context.applicationContext
                // The safe cast means an application context that is not an Application skips
                // registration without error.
                val application = applicationContext as? Application
                if (application != null) {
                    // A main-looper handler is given to the callbacks so they can post to the UI
                    // thread no matter which thread runs this case.
                    val handler = Handler(Looper.getMainLooper())
                    // A one-element array gives the callbacks a mutable flag they share, starting
                    // at false.
                    val handled = booleanArrayOf(false)
                    application.registerActivityLifecycleCallbacks(
                        q0_2(
                            handled,
                            application,
                            applicationContext,
                            handler
                        )
                    )
                }
            }

            8 -> {
                val shouldEventSyncHappen = first as Ref.BooleanRef
                val service = second as ScheduledExecutorService
                Logger.d("EventIng", "stopping event sync", null)
                // The flag is cleared first, so anything reading it afterwards sees false.
                // shutdown() then lets queued tasks finish but rejects new submissions.
                shouldEventSyncHappen.element = false
                service.shutdown()
            }

            9 -> {
                (first as coroutines.EventSink).deliver(second as dispatch.Event, Unit)
            }

            10 -> {
                (first as appsettings.ResultCallback).onSuccess(second as appsettings.Settings)
            }

            11 -> {
                val node = first as tasks.Node
                val queue = second as appsettings.NodeQueue
                try {
                    (node.task as Runnable).run()
                } finally {
                    // The node is reported complete even when its task throws, and the exception
                    // still propagates afterwards.
                    queue.complete(node)
                }
            }

            12 -> {
                val tagger = first as viewtags.ViewTagger
                val views = second as Array<View>
                // A key of -1 means that pass is skipped. For example, startTagKey 5 and
                // clearTagKey -1 stamp every view with System.nanoTime() under key 5 and clear
                // nothing.
                if (tagger.startTagKey != -1) {
                    for (view in views) {
                        view.setTag(tagger.startTagKey, System.nanoTime())
                    }
                }
                if (tagger.clearTagKey != -1) {
                    for (i in views.indices) {
                        views[i].setTag(tagger.clearTagKey, null)
                    }
                }
            }

            13 -> {
                val name = first as String
                val violation = second as strictmode.FragmentViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                // The violation is logged and then rethrown, so it ends whichever thread runs this
                // Runnable.
                throw violation
            }

            14 -> {
                val tracker = first as login.LoginTracker
                val bundle = second as Bundle
                // Logging is skipped while the reporter marks the class as crashing, and a throw
                // during logging is handed to the reporter rather than escaping.
                if (!crashshield.CrashReporter.isCrashing(login.LoginTracker::class.java)) {
                    try {
                        tracker.logger.logEventImplicitly("fb_mobile_login_heartbeat", bundle)
                    } catch (e: Throwable) {
                        crashshield.CrashReporter.handle(login.LoginTracker::class.java, e)
                    }
                }
            }

            15 -> {
                val appId = first as String
                val base: FacebookButtonBase = second as LoginButton
                val loginButtonValue = LoginButton.y
                // The settings query runs on the current thread, and only the result is moved to
                // the UI thread, where kind 16 touches the button.
                val settings = appsettings.SettingsStore.query(appId, false)
                base.activity.runOnUiThread(w_2(16, base, settings))
            }

            16 -> {
                val button = first as LoginButton
                val settings = second as appsettings.Settings?
                val loginButtonValue = LoginButton.y
                if (!crashshield.CrashReporter.isCrashing(button)) {
                    // Null settings do nothing. The button is updated only when the settings are
                    // enabled and the button is visible, and errors go to the reporter.
                    if (settings != null) {
                        try {
                            if (settings.enabled && button.visibility == View.VISIBLE) {
                                button.h(settings.content)
                            }
                        } catch (e: Throwable) {
                            crashshield.CrashReporter.handle(button, e)
                        }
                    }
                }
            }

            17 -> {
                val appName = first as String
                val source = second as TaskCompletionSource<Any?>
                val registry = firebasecore.FirebaseAppRegistry.registry
                try {
                    // getInstance throws IllegalStateException for an unknown name, so the outer
                    // catch fails the task. An IllegalStateException from delete() is swallowed,
                    // so the task still completes with null.
                    val instance = FirebaseApp.getInstance(appName)
                    try {
                        instance.delete()
                    } catch (e: IllegalStateException) {
                    }
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

            18 -> {
                (first as fonts.TypefaceHolder).onTypeface(second as Typeface)
            }

            19 -> {
                val runner = first as actions.ActionRunner
                val value = second as String
                runner.target.handle(value)
            }

            20 -> {
                val intent = first as Intent
                val latch = second as CountDownLatch
                // Passes the intent and latch on unchanged to the background service's handler.
                FlutterFirebaseMessagingBackgroundService.i.k(intent, latch)
            }

            21 -> {
                val callback = first as callbacks.Callback
                val plugin = second as FirebasePerformancePlugin
                try {
                    // A read failure from getInstance or the getter is reported through
                    // failWithError instead of a success result.
                    val performanceCollectionEnabled =
                        FirebasePerformance.getInstance().isPerformanceCollectionEnabled
                    callback.invoke(Result.success(performanceCollectionEnabled))
                } catch (ex: Exception) {
                    FirebasePerformancePlugin.failWithError(callback, ex)
                }
            }

            else -> {
                // Every kind outside 0..21 lands here.
                val fragment = first as ui.webview.WebViewFragment
                val javaScript = second as String
                // WebView requires this call on the thread that owns the view, and JsCallback
                // receives the evaluation result.
                fragment.webView.evaluateJavascript(javaScript, web.JsCallback())
            }
        }
    }
}
