/*
 * Packs several unrelated coroutine bodies into one suspend function object, and its integer kind
 * picks which body runs. The three fields are untyped, and each body casts them to its own types,
 * so a kind built with the wrong values fails with a cast error only when invoke runs. The
 * file-watch and layout bodies register a callback that feeds a producer channel, then suspend in
 * awaitClose until the producer closes and the given dispose action runs. The store bodies read
 * the starting state in the store's own scope before streaming later states, and hand update
 * messages to the store's actor, then wait for an acknowledgement. The remaining bodies validate
 * card details and report the outcome, and fetch an API result on the IO dispatcher before either
 * loading a configured web view or showing a failure.
 */
package app.payment.ui

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.InputEvent
import android.view.View
import android.webkit.WebSettings
import app.analytics.EventLogger
import webview.PaymentWebViewClient
import callbacks.CallbackAction
import card.CardDetails
import channels.ProducerJob
import com.valdano.intent.sdk.ui.b2bPg.B2bPgActivity
import consumers.ChannelConsumer
import di.ServiceLocator
import disposables.DisposeAction
import executors.InlineExecutor
import flows.BufferedChannelFlow
import flows.CompletionFlow
import flows.FailedCollector
import flows.FlowChannels
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import listeners.CardSubmitAction
import logging.Logger
import operators.FlowOperator
import org.json.JSONObject
import resources.Strings
import event.sync.EventBatcher
import sdk.ValidationConfig
import state.ErrorState
import state.UiEvent
import storage.DataState
import storage.FileChangeCallback
import storage.FileDataStore
import storage.FinalState
import storage.ObserverHandle
import storage.ReadErrorState
import storage.SharedFileObserver
import storage.StatePredicate
import storage.StoreCompletionTask
import storage.StoreState
import storage.StoreTask
import storage.UninitializedState
import storage.UpdateMessage
import support.ConditionTask
import tech.alrara.coreapisdk.api.ApiResult
import tech.alrara.coreapisdk.api.RestApiUtils
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity
import transform.TransformingFlow
import url.StringFormatter
import validation.CardValidator
import webclient.WebChromeClientAdapter
import window.WindowLayoutTracker
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Suspend block shared by several coroutine bodies; [kind] selects the body that runs.
 */
class CoroutineWorker(
  private val context: Any?,
  private val payload: Any?,
  private val target: Any?,
  val kind: Int
) : suspend (Any?) -> Any? {

  /**
   * Builds the update body (kind = 3): the store goes in payload and the transform in target.
   */
  constructor(store: FileDataStore, transform: suspend (Any?) -> Any?) : this(null, store, transform, 3)

  /**
   * Leaves context and payload null, so it suits only kinds whose body reads nothing but target.
   */
  constructor(target: Any?, kind: Int) : this(null, null, target, kind)

  /**
   * Leaves context null, so kinds 0, 1 and the web-view launch, which all cast context, cannot be
   * built with it.
   */
  constructor(payload: Any?, target: Any?, kind: Int) : this(null, payload, target, kind)

  /**
   * Kind 0 needs context to be the measurement API, payload the source URI and target the
   * triggering input event; it returns Unit once the client call returns.
   */
  private suspend fun runRegisterSource(): Any {
    (context as MeasurementApiImpl).client.registerSource(payload as Uri, target as InputEvent)
    return Unit
  }

  /**
   * Kind 2 emits the store's starting value first and then later values taken from the cached
   * state flow.
   */
  private suspend fun runDataStore(collector: FlowCollector<Any?>): Any {
    val store = target as FileDataStore
    // The starting state is read by running a StoreTask in the store scope's context, not the
    // collector's.
    val startState = withContext(store.scope.coroutineContext, StoreTask(store, null, 2)) as StoreState
    // A data state emits its value. An uninitialized state throws IllegalStateException, and a
    // read error rethrows the stored error. A final state ends the body without collecting any
    // updates.
    when (startState) {
      is DataState -> collector.emit(startState.value)
      is UninitializedState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
      is ReadErrorState -> throw startState.error
      is FinalState -> return Unit
      else -> Unit
    }
    val stateFlow = store.cache.stateFlow
    val source = FlowOperator(18, StoreTask(store, null, 0), stateFlow)
    val limited = FlowOperator(21, source, StatePredicate(2, null))
    // The starting state is handed to the last condition in the chain built on the cached state
    // flow.
    val remaining = FlowOperator(20, limited, ConditionTask(startState, null, 2))
    val updates = CompletionFlow(TransformingFlow(remaining, 9), StoreCompletionTask(store, null))
    // A collector that already holds an error gets that error rethrown here, so nothing is
    // collected into it.
    if (collector is FailedCollector) {
      throw collector.error
    }
    // Suspends until the update flow completes, with the store-bound completion task attached.
    updates.collect(collector)
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  private suspend fun runUpdateData(scope: CoroutineScope): Any? {
    val store = payload as FileDataStore
    val ack = CompletableDeferred<Any?>()
    val currentState = store.cache.currentState()
    val message = UpdateMessage(target as suspend (Any?) -> Any?, ack, currentState, scope.coroutineContext)
    val actor = store.actor
    // On a closed queue, onClosed throws the close cause, or ClosedSendChannelException when the
    // queue closed without one. Any other send failure leaves isSuccess false, so check throws
    // IllegalStateException.
    check(actor.messageQueue.trySend(message).onClosed {
      throw it ?: ClosedSendChannelException("Channel was closed normally")
    }.isSuccess)
    // the first pending message starts the consumer
    if (actor.remainingMessages.counter.getAndIncrement() == 0) {
      actor.scope.launch(block = WorkerTask(actor, null, 5))
    }
    // Suspends until the actor completes the ack; cancelling the caller's coroutine ends the wait.
    return ack.await()
  }

  /**
   * Kind 4 sends one Unit at once, so collectors get an initial signal before any file change is
   * reported.
   */
  private suspend fun runFileWatch(producer: ProducerScope<Unit>): Any {
    val file = target as File
    val callback = FileChangeCallback(0, file, producer)
    // Files in the same directory share one observer because the key is the canonical parent path.
    // A file with no parent throws NullPointerException here.
    val path = file.parentFile!!.canonicalFile.path
    // The observer map and listener list change only under the shared lock, so two watchers of one
    // directory cannot create two observers.
    synchronized(SharedFileObserver.lock) {
      val observers = SharedFileObserver.observers
      var observer = observers[path]
      if (observer == null) {
        observer = SharedFileObserver(path)
        observers[path] = observer
      }
      observer.listeners.add(callback)
      // Watching starts only for the first listener. For example, a second file in the same
      // directory makes the size 2 and reuses the running observer.
      if (observer.listeners.size == 1) {
        observer.startWatching()
      }
    }
    val handle = ObserverHandle(path, callback)
    producer.send(Unit)
    // The handle pairs the path with this callback, and the dispose action built from it runs when
    // the producer closes.
    producer.awaitClose(DisposeAction(handle, 9))
    return Unit
  }

  /**
   * Kind 5 registers a channel-feeding consumer as a layout listener for the activity, using
   * InlineExecutor. It keeps that listener until close, when CallbackAction runs with the tracker
   * and consumer.
   */
  private suspend fun runLayoutUpdates(producer: ProducerScope<Any?>): Any {
    val tracker = payload as WindowLayoutTracker
    val consumer = ChannelConsumer(producer, 1)
    tracker.backend.addLayoutListener(target as Activity, InlineExecutor(0), consumer)
    producer.awaitClose(CallbackAction(16, tracker, consumer))
    return Unit
  }

  @OptIn(InternalCoroutinesApi::class)
  @Suppress("UNCHECKED_CAST")
  private suspend fun runSafeCall(): Any {
    val channel = payload as SendChannel<Any?>
    val result = runCatching { channel.send(target) }
    return if (result.isSuccess) {
      ChannelResult.success(Unit)
    } else {
      ChannelResult.closed<Unit>(result.exceptionOrNull())
    }
  }

  @OptIn(ExperimentalCoroutinesApi::class)
  @Suppress("UNCHECKED_CAST")
  private suspend fun runChannelFlow(scope: CoroutineScope): Any {
    val collector = payload as FlowCollector<Any?>
    val flow = target as BufferedChannelFlow
    // -3 is replaced by Channel.BUFFERED, and every other value goes to Channel unchanged. For
    // example, 10 gives a ten-slot buffer using the flow's overflow policy.
    val capacity = if (flow.capacity == -3) Channel.BUFFERED else flow.capacity
    val channel = Channel<Any?>(capacity, flow.onBufferOverflow)
    // The producer's context combines the caller scope's context with the flow's own context.
    val producer = ProducerJob(scope.newCoroutineContext(flow.context), channel)
    // With ATOMIC start, the producer cannot be cancelled before its body starts, so the channel
    // always gets a producer.
    producer.start(CoroutineStart.ATOMIC, producer, WorkerTask(flow, null, 7))
    // Forwards the channel's elements to the collector, suspending until the channel ends.
    FlowChannels.emitFromChannel(collector, producer, true)
    return Unit
  }

  private fun appendParam(url: String, key: String, value: String): String =
    StringFormatter.appendQuery(url, key, value)

  /**
   * Builds one event holding every map entry as a field and saves it. Any exception in lookup,
   * creation or saving is logged and dropped, so validation still reports its result.
   */
  private fun sendValidationEvent(map: HashMap<String, Any>) {
    try {
      val locator = ServiceLocator.getInstance()
      val manager = locator.get(EventBatcher::class.java)
      val event =
        manager.createEvent("VALIDATE_CARD_INFO_SDK_FINAL_RESPONSE_SENT")
      map.forEach { entry ->
        event.put(entry.key, entry.value)
      }
      manager.saveEvent(event)
    } catch (_: Exception) {
      Logger.i("EventDebug", "error in send event")
    }
  }

  @Suppress("UNCHECKED_CAST")
  private suspend fun runValidation(): Any {
    val action = target as CardSubmitAction
    val activity = action.activity as B2bPgActivity
    Logger.d("NewCardAdditionValidation", "Validating card details", null)
    val details = context as CardDetails
    val config = payload as ValidationConfig
    // If any field is empty, the validator is skipped and the shared error message is set here.
    // Otherwise the message is whatever CardValidator leaves in it.
    val isValid = if (details.cardNumber.isEmpty() || details.expiryMonth.isEmpty() ||
      details.expiryYear.isEmpty() || details.cvv.isEmpty() || details.cardHolderName.isEmpty()
    ) {
      CardValidator.errorMessage = "Card details are empty. Please enter valid card details!"
      false
    } else {
      CardValidator.validate(details, config)
    }
    // Success sends the action's result reference and data to the view model. Failure logs the
    // shared message, sends it as the event reason and posts it as an error UI event.
    if (isValid) {
      Logger.d("NewCardAdditionValidation", "Card validation successful", null)
      sendValidationEvent(hashMapOf<String, Any>("isCardValidationSuccess" to true))
      activity.b2BPgBaseViewModel.sendResult(
        (action.resultRef as Ref.ObjectRef<String>).element,
        action.resultData
      )
    } else {
      val message = CardValidator.errorMessage
      Logger.i("NewCardAdditionValidation", "Card validation failed: $message")
      sendValidationEvent(
        hashMapOf<String, Any>(
          "isCardValidationSuccess" to false,
          "cardValidationStatusReason" to message
        )
      )
      activity.b2BPgBaseViewModel.uiEvent.post(UiEvent(ErrorState(message)))
    }
    return Unit
  }

  @Suppress("DEPRECATION", "UNCHECKED_CAST")
  private suspend fun runWebViewLaunch(): Any {
    val activity = context as AlraraCheckoutMainActivity
    val apiResult = withContext(
      Dispatchers.IO,
      WorkerTask<Any?>(payload as String, target as String, null, 10)
    ) as ApiResult<Any>?
    if (apiResult?.isSuccessful == true) {
      val template = RestApiUtils.WEB_VIEW_VIEW_URL
      val options = activity.options
      // Each require below throws IllegalArgumentException out of this body, so nothing on the web
      // view changes when a check fails.
      var baseUrl = String.format(template, options.orderToken)

      require(!TextUtils.isEmpty(baseUrl)) { "Base URL cannot be null or empty" }
      require(StringFormatter.isValidUrl(baseUrl)) { "Invalid URL format: $baseUrl" }

      // Each code is appended only when it is non-null and non-empty, always in the order
      // payment_mode, bank_code, wallet_code, payment_flow. For example, setting only bankCode
      // adds just bank_code.
      options.paymentModeCode?.takeIf { it.isNotEmpty() }?.let {
        baseUrl = appendParam(baseUrl, "payment_mode", it)
      }

      options.bankCode?.takeIf { it.isNotEmpty() }?.let {
        baseUrl = appendParam(baseUrl, "bank_code", it)
      }

      options.walletCode?.takeIf { it.isNotEmpty() }?.let {
        baseUrl = appendParam(baseUrl, "wallet_code", it)
      }

      options.paymentFlow?.takeIf { it.isNotEmpty() }?.let {
        baseUrl = appendParam(baseUrl, "payment_flow", it)
      }
      // The URL is checked again after the appends, which is the last check before the activity
      // and web view are touched.
      require(StringFormatter.isValidUrl(baseUrl)) { "Generated URL is invalid: $baseUrl" }
      activity.apply {
        this.baseUrl = baseUrl
        val manager = webViewManager
        val managerActivity = manager.activity
        val orderId = this.orderId
        val orderToken = options.orderToken!!
        val merchantCode = this.subMerchantId

        // Resets the manager's load flags and callback marker before the new load, so state from
        // an earlier load does not carry into this one.
        manager.initialCallbackDone = false
        manager.loadFailed = false
        manager.callbackConsumed.set(false)
        EventLogger.logEvent(
          managerActivity,
          "webview_launch",
          orderId,
          orderToken,
          merchantCode,
          "4.0.13",
          mapOf("url" to baseUrl)
        )
        val webview = manager.webView

        webview.apply {
          // JavaScript, DOM storage and multiple windows are enabled, while file, content,
          // database and geolocation access are off and mixed content is never allowed.
          settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            cacheMode = WebSettings.LOAD_DEFAULT
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
            displayZoomControls = false
            blockNetworkImage = false
            blockNetworkLoads = false
            mediaPlaybackRequiresUserGesture = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            minimumFontSize = 8
            minimumLogicalFontSize = 8
            textZoom = 100
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            safeBrowsingEnabled = true
            setGeolocationEnabled(false)
            databaseEnabled = false
          }

          setLayerType(View.LAYER_TYPE_HARDWARE, null)

          webViewClient = PaymentWebViewClient(
            manager,
            orderId,
            orderToken,
            merchantCode
          )
          webChromeClient = WebChromeClientAdapter(manager, 2)
          // A loadUrl exception is logged as webview_failed with URL_LOAD_ERROR and the URL, and
          // is not rethrown. The JavaScript interface below is still added.
          try {
            loadUrl(baseUrl)
          } catch (e: Exception) {
            EventLogger.logEvent(
              managerActivity,
              "webview_failed",
              orderId,
              orderToken,
              merchantCode,
              "4.0.13",

              mapOf(
                "error_code" to "URL_LOAD_ERROR",
                "error_description" to (e.message ?: "Unknown error"),
                "url" to baseUrl
              )
            )
          }

        }
        val basicInterface =
          INimmbleWebViewInterface(this)
        // The interface is added after loadUrl is called, under the name page scripts use to reach
        // it.
        webView.addJavascriptInterface(
          basicInterface, "AlraraSDK"
        )

      }


    } else {
      // The merchant message is shown only when the body parses and has
      // error.alrara_merchant_message. An empty body, a parse error or a missing key falls back to
      // the generic update-order string.
      val rawBody = apiResult?.rawBody
      if (!rawBody.isNullOrEmpty()) {
        try {
          val json = JSONObject(rawBody)
          // An error value that is not an object also throws in getJSONObject and falls back to
          // the generic string.
          if (json.has("error")) {
            val message =
              json.getJSONObject("error").getString("alrara_merchant_message")
            activity.handlePaymentFailure(message, true)
          } else {
            activity.handlePaymentFailure(
              activity.getString(Strings.error_in_update_order),
              true
            )
          }
        } catch (_: Exception) {
          activity.handlePaymentFailure(
            activity.getString(Strings.error_in_update_order),
            true
          )
        }
      } else {
        activity.handlePaymentFailure(
          activity.getString(Strings.error_in_update_order),
          true
        )
      }
    }
    return Unit
  }

  /**
   * kind selects the body. Any value outside 0..7 runs the web-view launch.
   */
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> runRegisterSource()
    1 -> runValidation()
    // Each receiver is cast to the type its body expects, so a receiver of another type throws
    // before the body starts.
    2 -> runDataStore(receiver as FlowCollector<Any?>)
    3 -> runUpdateData(receiver as CoroutineScope)
    4 -> runFileWatch(receiver as ProducerScope<Unit>)
    5 -> runLayoutUpdates(receiver as ProducerScope<Any?>)
    6 -> runSafeCall()
    7 -> runChannelFlow(receiver as CoroutineScope)
    else -> runWebViewLaunch()
  }
}
