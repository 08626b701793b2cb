/*
 * A single Runnable whose kind code picks one of many unrelated jobs: timeout replies to billing
 * listeners, payment-response handling, an NTP clock calibration, frame and animation loops,
 * coroutine task draining and a serial executor's worker loop. Constructors fill kind plus the two
 * operand slots, and run and toString cast those slots to what the chosen kind expects. Several
 * kinds reschedule the same instance: kind 2 through a Handler, kind 7 through
 * View.postOnAnimation and kind 23 through its dispatcher. One object may therefore run many times
 * and carry state between runs. Kinds 19 and 23 overwrite first while running, so it holds the
 * current task rather than a fixed argument.
 */
package com.google.common.util.concurrent;

import activity.LifecycleWatcher;
import activity.Recreator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import async.ResultSink;

import billing.BillingConnection;
import billing.BillingStatus;
import billing.BillingStatuses;

import clock.FrameTicker;
import clock.NtpCalibrator;
import clock.NtpResult;

import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.utils.TDLog;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmWebView;
import com.paytm.pgsdk.TransactionManager;
import com.paytm.pgsdk.model.ProcessTransactionInfo;

import constraints.ConstraintWatcher;

import coroutine.DispatchFailure;
import coroutine.HandlerDispatcher;
import coroutine.SuspendedTask;
import coroutine.TaskDispatcher;

import describe.DescriptionBuilder;

import dispatch.BoundedDispatcher;
import dispatch.DispatchSupport;

import drag.DragController;

import easypay.appinvoke.utils.AssistLogs;

import failure.FailureAwareFuture;

import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;

import listeners.BillingListener;

import loader.LoadTask;

import model.WorkItem;

import okhttp3.Response;

import org.json.JSONObject;

import params.CallParams;

import payment.EventTracker;
import app.payment.util.PaymentUtils;
import payment.TransactionState;
import app.payment.util.UpiManager;
import payment.WebPageLoader;

import query.ProductQueryCallback;

import scheduling.DelayedScheduler;

import tracking.StateTracker;

import values.ValueNode;

import web.WebViewHolder;

/**
 * A single Runnable that branches on its kind code, with first and second holding that kind's two
 * operands. Each case casts them to the types it needs, so a kind paired with the wrong operands
 * fails with ClassCastException only when run.
 */
public final class M_2 implements Runnable {
    /**
     * Chosen at construction and never changed, so one instance always takes the same branch of
     * run and toString.
     */
    public final int kind;
    /**
     * Not final because kinds 19 and 23 replace it with the task being executed. Kind 1 fills it
     * with the NtpResult that receives the measured offset.
     */
    public Object first;
    public final Object second;

    /**
     * General form, used by kinds that have no dedicated constructor. The operands are stored
     * exactly as passed, with no checks.
     */
    public M_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 1 and pairs the calibrator with a fresh NtpResult, so each calibration run writes
     * its offset into its own result object.
     */
    public M_2(NtpCalibrator runner) {
        this.kind = 1;
        this.second = runner;
        this.first = new NtpResult();
    }

    /**
     * Only the connection and the listener are kept. The CallParams argument is not stored, so
     * case 11 reaches the result sink only through the listener.
     */
    public M_2(BillingConnection billingClient, BillingListener acknowledgeReq, CallParams listener) {
        this.kind = 11;
        this.first = billingClient;
        this.second = acknowledgeReq;
    }

    /**
     * The boolean is not stored, and the task goes into second and the callback into first, the
     * reverse of the three-argument constructor.
     */
    public M_2(Object task, Object callback, int kind, boolean upi) {
        this.kind = kind;
        this.second = task;
        this.first = callback;
    }

    /**
     * Fixes kind 7. The boolean is not stored, and the view goes into first so case 7 can post
     * this instance back onto it.
     */
    public M_2(SwipeDismissBehavior swipeDismissBehavior, View view, boolean tooltipAccessibilityPlacement) {
        this.kind = 7;
        this.second = swipeDismissBehavior;
        this.first = view;
    }

    /**
     * first starts null and holds the runnable currently executing, which toString reports.
     */
    public M_2(b0_2 executor) {
        this.kind = 19;
        this.second = executor;
    }

    /**
     * Drains the executor's queue on the calling thread. It claims the executor by switching its
     * state to RUNNING, runs the queued tasks one at a time until the queue is empty, then sets
     * IDLE and returns. Runtime exceptions from tasks are logged and do not stop the loop.
     */
    public void workOnQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                ArrayDeque queue = ((b0_2) this.second).b;
                synchronized (queue) {
                    // The claim happens only on the first pass through the loop, so the start
                    // counter and the state change happen at most once per call.
                    if (!started) {
                        b0_2 executor = (b0_2) this.second;
                        // state 4 is RUNNING, state 1 is IDLE
                        if (executor.c == 4) {
                            // Another worker already holds the RUNNING state, so this call leaves
                            // without taking any task.
                            return;
                        }
                        // Counts how many times a worker has claimed this executor.
                        executor.d += 1L;
                        executor.c = 4;
                        started = true;
                    }
                    // The poll and the switch back to IDLE share one lock with the queue. The
                    // state therefore returns to IDLE only when the queue was seen empty under
                    // that lock.
                    first = (Runnable) ((b0_2) this.second).b.poll();
                    if (first == null) {
                        ((b0_2) this.second).c = 1;
                        return;
                    }
                }
                // Clears any interrupt before each task so one task's interrupt does not leak into
                // the next. The flags are ORed together and restored once in the outer finally.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) first).run();
                } catch (RuntimeException runtimeException) {
                    // Only RuntimeException is caught here. An Error leaves the loop and reaches
                    // case 19 in run.
                    Logger logger = b0_2.f;
                    Level level = Level.SEVERE;
                    String string = String.valueOf((Runnable) first);
                    // The extra 35 characters are exactly the length of the "Exception while
                    // executing runnable " prefix, so the builder does not need to grow.
                    StringBuilder stringBuilder = new StringBuilder(string.length() + 35);
                    stringBuilder.append("Exception while executing runnable ");
                    stringBuilder.append(string);
                    logger.log(level, stringBuilder.toString(), runtimeException);
                } finally {
                    // Clearing first makes toString report the executor state instead of a finished
                    // task.
                    first = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Any kind without its own case reaches this default, which casts second to LoadTask.
                LoadTask task = (LoadTask) this.second;
                Object result = this.first;
                // A cancelled load is reported through the cancel path, still carrying the result
                // object held in first.
                if (task.cancelled.get()) {
                    task.owner.dispatchOnCancelled(task, result);
                } else {
                    task.owner.dispatchOnLoadComplete(task, result);
                }
                // The status is set only after the owner callback returns, so a callback that
                // throws leaves the status unchanged.
                task.status = 3;
                return;
            }
            case 28: {
                // Every watcher gets the tracker's state, which is read again for each watcher,
                // and is notified with the value just stored into it.
                for (ConstraintWatcher watcher : (ArrayList<ConstraintWatcher>) this.first) {
                    Object value = watcher.currentValue = ((StateTracker) this.second).state;
                    watcher.notifyCallback(watcher.callback, value);
                }
                return;
            }
            case 27: {
                Object token = this.second;
                Object activityThread = this.first;
                try {
                    // Prefers the variant that accepts a reason string when it resolved. Otherwise
                    // it calls the two-argument variant with the same token and false.
                    Method method = Recreator.stopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        Recreator.stopWithoutReason.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException runtimeException) {
                    // Only an exception of exactly the class RuntimeException whose message starts
                    // with "Unable to stop" is rethrown. Any other runtime exception is dropped
                    // without logging, because this catch comes before the Throwable one.
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                } catch (Throwable throwable) {
                    // Reached by non-runtime throwables, such as checked exceptions thrown by
                    // Method.invoke, which are logged and not rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
                return;
            }
            case 26: {
                ((Application) this.first).unregisterActivityLifecycleCallbacks((LifecycleWatcher) this.second);
                return;
            }
            case 25: {
                ((LifecycleWatcher) this.first).target = this.second;
                return;
            }
            case 24: {
                androidx.work.n_2 logger = androidx.work.n_2.e();
                String tag = DelayedScheduler.TAG;
                // The scheduler takes an array, so the single work item is wrapped in a
                // one-element array.
                WorkItem[] items = new WorkItem[1];
                WorkItem item = (WorkItem) this.first;
                String id = item.id;
                items[0] = item;
                logger.c(tag, "Scheduling work " + id);
                ((DelayedScheduler) this.second).scheduler.schedule(items);
                return;
            }
            case 23: {
                // Counts tasks run in this turn. It is never reset, so once it reaches 16, every
                // later task triggers a needsDispatch check.
                int runs = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.first).run();
                        } catch (Throwable throwable) {
                            // A failing task is handed to the coroutine exception handler and the
                            // loop moves on to the next task.
                            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, throwable);
                        }
                        // No further task means the turn ends normally here.
                        Runnable next = ((BoundedDispatcher) this.second).nextTask();
                        if (next == null) {
                            return;
                        }
                        // The next task is kept in first so that re-dispatching this same runnable
                        // resumes with it.
                        this.first = next;
                        // yield to the dispatcher after 16 tasks in a row
                        if (++runs < 16) {
                            continue;
                        }
                        // Trace: after the 16th task, the next one is fetched, ++runs becomes 16
                        // and the dispatcher is asked whether it wants this runnable rescheduled.
                        BoundedDispatcher limited = (BoundedDispatcher) this.second;
                        TaskDispatcher dispatcher = limited.dispatcher;
                        boolean needsDispatch;
                        try {
                            needsDispatch = dispatcher.needsDispatch(limited);
                        } catch (Throwable throwable) {
                            throw sneakyThrow(new DispatchFailure(throwable, dispatcher, limited));
                        }
                        // The dispatcher declined, so the loop keeps running tasks inline.
                        if (!needsDispatch) {
                            continue;
                        }
                        BoundedDispatcher current = (BoundedDispatcher) this.second;
                        // Re-dispatches this same runnable, which resumes with the task already
                        // stored in first, then returns so the thread is freed.
                        DispatchSupport.dispatchSafely(current.dispatcher, current, this);
                        return;
                    }
                } catch (Throwable throwable) {
                    // Any throwable escaping the loop decrements the running-worker count under
                    // the worker lock before it is rethrown.
                    BoundedDispatcher limited = (BoundedDispatcher) this.second;
                    synchronized (limited.workerLock) {
                        BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(limited);
                    }
                    throw throwable;
                }
            }
            case 22: {
                easypay.appinvoke.actions.m_2 action = (easypay.appinvoke.actions.m_2) this.second;
                Fragment fragment = action.d;
                // The assist is removed only while the fragment exists and is resumed. first
                // carries the reason text for the log line.
                if (fragment != null && fragment.isResumed()) {
                    AssistLogs.printLog("Show Log Called :Minimizing Assist:Reason = " + (String) this.first, this);
                    action.d.removeAssist();
                }
                return;
            }
            case 21: {
                ((SuspendedTask) this.second).resumeOn((HandlerDispatcher) this.first, Unit.INSTANCE);
                return;
            }
            case 20: {
                WebView webView = (WebView) this.first;
                Context context = (Context) this.second;
                // Does nothing when the static flag E_2.r is true or no WebView was given.
                if (!com.razorpay.E_2.r && webView != null) {
                    try {
                        // Two scripts read the WebGL unmasked renderer and then the unmasked
                        // vendor, each returning 'unknown' when WebGL or the debug extension is
                        // missing. The results arrive asynchronously in separate callbacks, so the
                        // catch covers only the calls that start the scripts.
                        webView.evaluateJavascript("(function() {   try {     var canvas = document.createElement('canvas');     var gl = canvas.getContext('webgl') || canvas.getContext('experimental-webgl');     if (gl) {       var debugInfo = gl.getExtension('WEBGL_debug_renderer_info');       if (debugInfo) {         return gl.getParameter(debugInfo.UNMASKED_RENDERER_WEBGL);       }     }   } catch(e) { }   return 'unknown'; })()", new com.razorpay.O_2(0));
                        webView.evaluateJavascript("(function() {   try {     var canvas = document.createElement('canvas');     var gl = canvas.getContext('webgl') || canvas.getContext('experimental-webgl');     if (gl) {       var debugInfo = gl.getExtension('WEBGL_debug_renderer_info');       if (debugInfo) {         return gl.getParameter(debugInfo.UNMASKED_VENDOR_WEBGL);       }     }   } catch(e) { }   return 'unknown'; })()", new com.razorpay.P_2(context));
                    } catch (Exception exception) {
                        com.razorpay.E_2.D(exception.getMessage(), "error:exception", "Error extracting GPU info");
                    }
                }
                return;
            }
            case 19: {
                try {
                    workOnQueue();
                    return;
                } catch (Error error) {
                    // When an Error escapes the worker loop, the executor is reset to IDLE under
                    // the queue lock so a later submission can start a new worker. The Error is
                    // then rethrown.
                    synchronized (((b0_2) this.second).b) {
                        ((b0_2) this.second).c = 1;
                    }
                    throw error;
                }
            }
            case 18: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                // Kinds 8, 9, 11 to 13 and 15 to 18 are timeout replies. Each hands
                // BillingStatuses.TIMEOUT to the waiting listener, either through a delivery
                // helper on the connection or through reportFailure followed by the listener call.
                connection.deliverHistoryFailure(listener, BillingStatuses.TIMEOUT, 24, null);
                return;
            }
            case 17: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                BillingStatus timeout = BillingStatuses.TIMEOUT;
                connection.reportFailure(24, 13, timeout);
                listener.onConfigResult(timeout);
                return;
            }
            case 16: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                BillingStatus timeout = BillingStatuses.TIMEOUT;
                connection.reportFailure(24, 3, timeout);
                listener.onAcknowledgeResult(timeout);
                return;
            }
            case 15: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                connection.deliverDetailsFailure(listener, BillingStatuses.TIMEOUT, 24, null);
                return;
            }
            case 14: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingStatus status = (BillingStatus) this.second;
                // With no listener registered on the broadcast manager, the status is only logged
                // and nothing is delivered.
                if ((UpiManager) connection.broadcastManager.listener != null) {
                    ((UpiManager) connection.broadcastManager.listener).onPurchaseUpdate(status, null);
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 13: {
                BillingConnection connection = (BillingConnection) this.first;
                ProductQueryCallback callback = (ProductQueryCallback) this.second;
                BillingStatus timeout = BillingStatuses.TIMEOUT;
                connection.reportFailure(24, 7, timeout);
                // The callback receives an empty list rather than null alongside the timeout
                // status.
                callback.onProductsLoaded(timeout, new ArrayList<>());
                return;
            }
            case 12: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                BillingStatus timeout = BillingStatuses.TIMEOUT;
                connection.reportFailure(24, 11, timeout);
                listener.onHistoryResult(timeout, null);
                return;
            }
            case 11: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                BillingStatus timeout = BillingStatuses.TIMEOUT;
                connection.reportFailure(24, 4, timeout);
                ((ResultSink) listener.sink).complete(timeout);
                return;
            }
            case 10: {
                Future future = (Future) this.first;
                // Acts only on a future that is still pending. It cancels with interruption, logs,
                // then runs the optional follow-up, which may be null.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable onTimeout = (Runnable) this.second;
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            case 9: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                connection.deliverPurchasesFailure(listener, BillingStatuses.TIMEOUT, 24, null);
                return;
            }
            case 8: {
                BillingConnection connection = (BillingConnection) this.first;
                BillingListener listener = (BillingListener) this.second;
                BillingStatus timeout = BillingStatuses.TIMEOUT;
                connection.reportFailure(24, 9, timeout);
                listener.onPurchasesResult(timeout, zzco.zzl());
                return;
            }
            case 7: {
                DragController dragHelper = ((SwipeDismissBehavior) this.second).a;
                // continueSettle returning true means the drag is still settling, so this runnable
                // posts itself for the next animation frame. The loop ends when it returns false
                // or there is no drag controller.
                if (dragHelper != null && dragHelper.continueSettle()) {
                    ((View) this.first).postOnAnimation(this);
                }
                return;
            }
            case 6: {
                TransactionManager.e((TransactionManager) this.second, (Activity) this.first);
                return;
            }
            case 5: {
                ((WebPageLoader) this.second).webView.loadUrl((String) this.first);
                return;
            }
            case 4: {
                PaytmWebView paytmWebView = (PaytmWebView) ((WebViewHolder) this.second).webView;
                Response response = (Response) this.first;
                PaytmPaymentTransactionCallback callback = TransactionState.getInstance().getCallback();
                try {
                    // Only an HTTP 200 with a body is parsed. Any other response, or any
                    // exception, falls through to the null response below.
                    if (response.code() == 200 && response.body() != null) {
                        // The body is read fully into a string. OkHttp allows a response body to
                        // be consumed only once.
                        String responseBody = response.body().string();
                        ProcessTransactionInfo info = new com.google.gson.Gson().fromJson(responseBody, ProcessTransactionInfo.class);
                        if (info.getBody() != null && info.getBody().getTxnInfo() != null) {
                            try {
                                // The parsed txnInfo is serialized back to JSON and handed to
                                // PaytmWebView.b. If that conversion throws, the callback gets
                                // null, but the activity is still finished.
                                callback.onTransactionResponse(PaytmWebView.b(paytmWebView, new com.google.gson.Gson().toJson(info.getBody().getTxnInfo())));
                            } catch (Exception exception) {
                                callback.onTransactionResponse(null);
                            }
                            ((Activity) paytmWebView.getContext()).finish();
                            return;
                        }
                    }
                } catch (Exception exception) {
                    // fall back to an empty response below
                }
                // Reached on a non-200 status, a missing body, missing txnInfo or any parse
                // failure. The callback gets null and the hosting activity is finished.
                callback.onTransactionResponse(null);
                ((Activity) paytmWebView.getContext()).finish();
                return;
            }
            case 3: {
                // Serializes txnInfo to JSON and then flattens its top-level keys into a Bundle.
                String txnInfo = new com.google.gson.Gson().toJson(((ProcessTransactionInfo) this.first).getBody().getTxnInfo());
                Bundle paytmResponse;
                // The Bundle is built while holding the PaymentUtils class lock.
                synchronized (PaymentUtils.class) {
                    paytmResponse = new Bundle();
                    try {
                        JSONObject jsonObject = new JSONObject(txnInfo);
                        if (jsonObject.length() > 0) {
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // getString coerces non-string values, so {"a":"x","b":5} yields
                                // a="x" and b="5".
                                String value = jsonObject.getString(key);
                                PaymentUtils.logDebug(key + " = " + value);
                                paytmResponse.putString(key, value);
                            }
                        }
                    } catch (Exception exception) {
                        // On a parse failure the Bundle keeps any keys added before the failure
                        // and is still delivered below.
                        EventTracker.getInstance().track("Redirection", exception.getMessage());
                        PaymentUtils.logDebug("Error while parsing the Merchant Response");
                        PaymentUtils.logException(exception);
                    }
                }
                ((PaytmPaymentTransactionCallback) this.second).onTransactionResponse(paytmResponse);
                return;
            }
            case 2: {
                ((Handler) this.first).postDelayed(this, 500L);
                Choreographer.getInstance().postFrameCallback((FrameTicker) this.second);
                return;
            }
            case 1: {
                NtpResult result = (NtpResult) this.first;
                NtpCalibrator calibrator = (NtpCalibrator) this.second;
                // Servers are tried in order. The first one that answers sets the offset and ends
                // the run, and if every server fails, nothing is updated.
                for (String server : calibrator.servers) {
                    DatagramSocket socket = null;
                    boolean calibrated = false;
                    try {
                        socket = new DatagramSocket();
                        // Each receive waits at most 3000 ms before throwing, which moves on to
                        // the next server.
                        socket.setSoTimeout(3000);
                        InetAddress address = InetAddress.getByName(server);
                        byte[] buffer = new byte[48];
                        // A 48-byte NTP packet sent to the standard NTP port 123.
                        DatagramPacket packet = new DatagramPacket(buffer, 48, address, 123);
                        // LI = 0, version 3, client mode
                        buffer[0] = 27;
                        long requestTime = System.currentTimeMillis();
                        // The elapsed-time tick is captured alongside the wall-clock time so the
                        // reply time below is measured on the monotonic clock.
                        long requestTicks = SystemClock.elapsedRealtime();
                        NtpResult.writeTimestamp(buffer, requestTime);
                        socket.send(packet);
                        socket.receive(new DatagramPacket(buffer, 48));
                        // Reply time = request wall time + elapsed monotonic time, so a wall-clock
                        // change during the exchange does not distort it.
                        long responseTime = SystemClock.elapsedRealtime() - requestTicks + requestTime;
                        long originateTime = NtpResult.readTimestamp(24, buffer);
                        long receiveTime = NtpResult.readTimestamp(32, buffer);
                        // Uses the standard NTP offset ((receive - originate) + (transmit -
                        // reply)) / 2, with the timestamps at packet offsets 24, 32 and 40.
                        // Example: originate 1000, receive 1600, transmit 1610, reply 1020 gives
                        // (600 + 590) / 2 = 595 ms.
                        result.offset = (NtpResult.readTimestamp(40, buffer) - responseTime + (receiveTime - originateTime)) / 2L;
                        calibrated = true;
                    } catch (Exception exception) {
                        // try the next server
                    } finally {
                        if (socket != null) {
                            socket.close();
                        }
                    }
                    if (calibrated) {
                        TDLog.i("ThinkingAnalytics.NTP", "[ThinkingData] Info: Time Calibration with NTP(" + server + "), diff = " + result.offset);
                        // Stores the corrected wall time together with the elapsed tick at that
                        // moment, so later readers can advance the time without another network
                        // call.
                        calibrator.calibratedTime = System.currentTimeMillis() + result.offset;
                        calibrator.calibratedElapsed = SystemClock.elapsedRealtime();
                        TDAnalyticsObservable.getInstance().onTimeCalibrated();
                        return;
                    }
                }
                return;
            }
            case 0: {
                FutureCallback callback = (FutureCallback) this.second;
                ListenableFuture future = (ListenableFuture) this.first;
                // Futures that can report a failure directly are checked first, so a failed one
                // reaches onFailure without going through get.
                if (future instanceof FailureAwareFuture) {
                    Throwable failure = ((FailureAwareFuture) future).tryInternalFastPathGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // O_2.b requires a completed future and throws IllegalStateException
                    // otherwise, which the RuntimeException branch below passes to onFailure.
                    value = O_2.b(future);
                } catch (ExecutionException executionException) {
                    // The ExecutionException wrapper is removed, so the callback sees the cause.
                    callback.onFailure(executionException.getCause());
                    return;
                } catch (RuntimeException | Error throwable) {
                    // This includes CancellationException, which is a RuntimeException, so a
                    // cancelled future also ends in onFailure.
                    callback.onFailure(throwable);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                DescriptionBuilder builder = new DescriptionBuilder(M_2.class.getSimpleName());
                FutureCallback callback = (FutureCallback) this.second;
                // The callback is appended as a new tail node, so the description lists the
                // callback after the class name.
                ValueNode node = new ValueNode(15, false);
                ((ValueNode) builder.tail).next = node;
                builder.tail = node;
                node.value = callback;
                return builder.toString();
            }
            case 19: {
                String string;
                Runnable runnable = (Runnable) this.first;
                // While a task is executing, the description names that task instead of the
                // executor state.
                if (runnable != null) {
                    String running = String.valueOf(runnable);
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                int n = ((b0_2) this.second).c;
                // State codes 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING. Any other code
                // prints "null".
                if (n == 1) {
                    string = "IDLE";
                } else if (n == 2) {
                    string = "QUEUING";
                } else if (n == 3) {
                    string = "QUEUED";
                } else if (n == 4) {
                    string = "RUNNING";
                } else {
                    string = "null";
                }
                return "SequentialExecutorWorker{state=" + string + "}";
            }
        }
        // Kinds other than 0 and 19 use Object.toString.
        return super.toString();
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable passes
        // without a throws clause. The call never returns, which is why callers write throw in
        // front of it.
        throw (T) thrown;
    }
}
