/*
 * A single adapter class implements a dozen callback interfaces from Firebase, Play services
 * tasks, OkHttp, AndroidX and app code, and forwards each callback to the object held in inner.
 * Every method casts inner to the type it needs, so an instance only works when it is registered
 * for the callback that matches what it was built with; any other pairing fails with
 * ClassCastException. The type code picks a branch only inside handle, onResult, onComplete(task)
 * and then(task), and the other methods ignore it. No state is kept between calls beyond the two
 * constructor values.
 */
package app.callbacks

import activityresult.ActivityOutcome
import activityresult.ResultCallback
import app.analytics.EventLogger
import android.app.Activity
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.facebook.appevents.internal.FileDownloadTask
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.razorpay.N
import di.ServiceLocator
import event.sync.EventBatcher
import fetch.FetchCallback
import functions.AsyncLambda
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import jobs.CompletionJob
import jobs.DeferredValue
import keyevents.KeyResponder
import logging.Logger
import messaging.MessageHandler
import org.json.JSONException
import org.json.JSONObject
import status.ResultStatus
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity
import uistate.UiState
import uistate.UiStateText
import app.webpayment.BaseWebPaymentActivity
import ui.webview.WebViewFragment

// Shared callback implementation; `type` selects which behaviour applies to `inner`.
class ResultDispatcher(val inner: Any?, val type: kotlin.Int) :
    com.facebook.appevents.internal.FileDownloadTask.Callback,
    com.google.firebase.inject.Deferred.DeferredHandler<Any?>,
    MessageHandler, ResultCallback,
    com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?>,
    okhttp3.EventListener.Factory,
    androidx.lifecycle.Observer<Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Hands the downloaded file to a static helper together with inner, which must be a List; type
     * plays no part here.
     */
    override fun onComplete(file: java.io.File) {
        com.facebook.appevents.ml.ModelManager.TaskHandler.b(
            this.inner as List<*>,
            file
        )
    }

    /**
     * Type 1 routes the provider to the native-component proxy; every other code, including 0 or
     * an unknown one, treats inner as a remote-config listener.
     */
    override fun handle(provider: com.google.firebase.inject.Provider<Any?>) {
        when (type) {
            1 -> com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy.b(
                this.inner as com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy,
                provider
            )

            else ->  com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy.a(
                this.inner as com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener,
                provider
                )
        }

    }


    /**
     * Returns the one listener held in inner for every call and ignores the call argument, so all
     * calls created through this factory share that listener.
     */
    override fun create(call: okhttp3.Call): okhttp3.EventListener {
        return this.inner as okhttp3.EventListener
    }

    override fun onMessage(reply: Any?) {
        // Here inner is another ResultDispatcher whose own inner is the KeyResponder, so the reply
        // is unwrapped two levels deep.
        val keyReply = this.inner as ResultDispatcher
        // Defaults to false, so a null reply, or a JSON object without a usable boolean "handled"
        // field, reports the key as not handled.
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                android.util.Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (keyReply.inner as KeyResponder).respond( handled)
    }

    /**
     * Type 11 forwards the activity result to a lambda, type 15 logs that the payment intent
     * closed, and any other code reports the outcome back to the web page of a payment activity.
     */
    override fun onResult(result: Any?) {
        when (type) {
            11 ->
              (this.inner as AsyncLambda)
                    .invoke(result as ActivityOutcome?)
            15 ->{
                val activity =
                    this.inner as tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity

                val activityResult = (result as ActivityOutcome)
                // Each id is read from the activity at the moment the result arrives, may be null,
                // and is passed to logEvent as it is.
                val orderId: String? =
                    activity.orderId
                val orderToken: String? =
                    activity.options.orderToken
                val subMerchantId: String? =
                    activity.subMerchantId
                val sdkVersion: String? = "4.0.13"
                val eventName: String = "upi_intent_closed"
                val transactionId: String? =
                    activity.transactionID
                EventLogger.logEvent(
                    activity,
                    eventName,
                    orderId,
                    orderToken,
                    subMerchantId,
                    sdkVersion,
                    mapOf(
                        "result_code" to activityResult.resultCode.toString(),
                        "result_data" to activityResult.data.toString(),
                        "transactionId" to transactionId
                    )
                )
                // Reports false after logging, whatever result code came back.
                activity.notifyUpiResult(false)
            }
            else -> {
                val activity = this.inner as BaseWebPaymentActivity
            val activityResult =  result as ActivityOutcome
            Logger.debug(
                "WebPaymentActivity",
                "result code from app: " +activityResult.resultCode
            )
            // When the value from N.a is null, responseJson becomes the message of a "FAILED"
            // response instead.
            val resultJson = N.a(activityResult.data)
            val failedResponse = activity.objectFactory.create("FAILED")
            val responseJson = resultJson?.toString() ?: failedResponse.message
            // Only RESULT_CANCELED (0) carries the response text; any other code, such as
            // RESULT_OK (-1) or a custom code like 5, is reported as OK with no payload.
            val data: String? = if (activityResult.resultCode == android.app.Activity.RESULT_CANCELED) {
                easypay.appinvoke.entity.c_2.a(
                    ResultStatus.RESULT_CANCELLED,
                    responseJson
                )
            } else {
                easypay.appinvoke.entity.c_2.a(
                    ResultStatus.RESULT_OK,
                    null
                )
            }
            // The web callback is delivered before the analytics step and outside its try block,
            // so a failure while logging the event cannot stop the page from getting its answer.
            activity.onBridgeCallBack(
                activity.callbackName,
                null,
                null,
                activity.sessionId,
                data
            )
            val requestId = activity.sessionId
            val callbackName = activity.callbackName
            val requestData = data
            // orEmpty turns a null session id, callback name or payload into an empty string, so
            // each of the three keys is always present in the event.
            val hashMap = mapOf(
                "request" to requestData.orEmpty(),
                "context" to requestId.orEmpty(),
                "callback" to callbackName.orEmpty()
            )
            // Any exception while looking up the batcher, creating the event or saving it is
            // logged and swallowed; the event is not retried.
            try {
                val eventBatcher =
                    ServiceLocator.getInstance().get(EventBatcher::class.java)
                val newEvent =
                    eventBatcher.createEvent("CALLBACK_RETURNED_TO_WEB_FROM_ACTIVITY_RESULT")
                for ((key, value) in hashMap.entries) {
                    newEvent.put(key, value)
                }
                eventBatcher.saveEvent(newEvent)
            } catch (e: java.lang.Exception) {
                Logger.error("EventDebug", "error in send event")
            }
            }
        }
    }

    /**
     * Only a UiStateText triggers work; null and every other state are ignored.
     */
    override fun onChanged(value: Any?) {
        val fragment: Fragment = this.inner as WebViewFragment
        val state = value as UiState?
        if (state is UiStateText) {
            val text = state.text
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // update arrives; otherwise the runnable built from code 22, the fragment and the text
            // runs on the main thread.
            fragment.requireActivity().runOnUiThread(
                com.google.common.util.concurrent.w_2(22, fragment, text)
            )
        }
    }

    /**
     * Casts the incoming result to a ConfigContainer and the returned task to Task<Any?>, which is
     * what the unchecked-cast suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): com.google.android.gms.tasks.Task<Any?> {
        return com.google.firebase.remoteconfig.internal.ConfigFetchHandler.b(
            this.inner as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse,
            result as com.google.firebase.remoteconfig.internal.ConfigContainer
        ) as com.google.android.gms.tasks.Task<Any?>
    }

    /**
     * Type 13 treats success as a list result, and every other type passes the task result to
     * onSuccess; a failure goes to onError with the task's exception in both cases.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        val fetchCallback = this.inner as FetchCallback
        when (this.type) {
            13 -> {
                if (task.isSuccessful()) {
                    // Each kind takes the same path: null is inserted at index 0 of the list held
                    // by the callback, shifting existing items right, so [a, b] is passed on as
                    // [null, a, b]. The list is changed in place, so a second completion would add
                    // another leading null.
                    when (fetchCallback.kind) {
                        13 -> {
                            val mutableList = fetchCallback.list
                            mutableList.add(0, null)
                            fetchCallback.callback.onListResult(mutableList)
                        }
                        14 -> {
                            val mutableList = fetchCallback.list
                            mutableList.add(0, null)
                            fetchCallback.callback.onListResult(mutableList)
                        }
                        else -> {
                            val mutableList = fetchCallback.list
                            mutableList.add(0, null)
                            fetchCallback.callback.onListResult(mutableList)
                        }
                    }
                } else {
                    fetchCallback.onError(task.exception)
                }
            }
            else -> {
                if (task.isSuccessful()) {
                    fetchCallback.onSuccess(task.getResult())
                } else {
                    fetchCallback.onError(task.exception)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        // Type 3, 4 and 5 cast inner to the coordinator, the latch or the runnable for their
        // helper, and any other code casts inner to a SuccessContinuation.
        return when (type) {
            3 -> com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator.b(
                this.inner as com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator,
                task
            )

            4 -> com.google.firebase.crashlytics.internal.common.Utils.a(
                this.inner as CountDownLatch,
                task
            )

            5 -> com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker.d(
                this.inner as Runnable,
                task
            )

            else -> com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker.e(
                this.inner as com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>,
                task
            )
        }

    }

    /**
     * Registers a completion handler on the deferred value that will settle the completer; the
     * returned string only labels the future in its toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred: CompletionJob = this.inner as DeferredValue
        deferred.onCompletion(AsyncLambda(3, completer, deferred))
        return "Deferred.asListenableFuture"

    }

}
