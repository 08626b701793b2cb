/*
 * Runs a web payment step: it builds a view model from the intent extras, then either launches an
 * internal card-validation coroutine or hands the cached response straight to the view model, and
 * finally observes loader and result data. The response string and a deep-link flag survive
 * recreation through the saved-instance bundle. sendResultAndFinish records an analytics event and
 * then returns the result to the caller.
 */
package com.valdano.intent.sdk.ui.b2bPg

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import event.sync.AppContextHolder
import event.sync.EventBatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import logging.Logger
import observers.ActivityResultHandler
import observers.LoaderObserver
import services.ServiceLocator
import validation.ResultLoader
import viewmodel.B2bPgBaseViewModel
import checkout.ViewModelFactory
import app.webpayment.BaseWebPaymentActivity

class B2bPgActivity : BaseWebPaymentActivity() {
    /**
     * Saved and restored under "deeplink_launched" so recreation keeps it.
     */
    @JvmField
    var deeplinkLaunched: Boolean = false

    lateinit var b2BPgBaseViewModel: B2bPgBaseViewModel

    /**
     * registerForActivityResult must be called before the activity starts, and a field initializer
     * runs during construction, which meets that rule.
     */
    @JvmField
    val deeplinkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    companion object {
        const val n = 0
    }

    /**
     * Null extras become an empty string. An event failure is only logged, so setResult and finish
     * run in every case.
     */
    fun sendResultAndFinish(resultCode: Int, intent: Intent) {
        val map = mapOf(
            "resultCode" to resultCode.toString(),
            "intentExtras" to (intent.extras?.toString() ?: "")
        )
        try {
            val batcher = ServiceLocator.instance().resolve(EventBatcher::class.java) as EventBatcher
            val event = batcher.createEvent("B2B_PG_MERCHANT_RESULT_SENT")
            for ((key, value) in map) {
                event.put(key, value)
            }
            batcher.saveEvent(event)
        } catch (e: Exception) {
            Logger.i("EventDebug", "error in send event")
        }
        setResult(resultCode, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the instance kept across configuration changes, so recreation
        // reuses the existing view model.
        if (!::b2BPgBaseViewModel.isInitialized) {
            val viewModelFactory = ViewModelFactory(objectFactory, intent.extras)
            b2BPgBaseViewModel = ViewModelProvider(this, viewModelFactory)[B2bPgBaseViewModel::class.java]
        }

        // Held in a shared reference because the validation coroutine reads it
        val cachedState = Ref.ObjectRef<String?>()
        cachedState.element = intent.getStringExtra("B2B_PG_Response")
        if (savedInstanceState != null) {
            deeplinkLaunched = savedInstanceState.getBoolean("deeplink_launched", false)
            // A saved value overrides the intent extra, and the default keeps the extra when the
            // key is absent. For example, an extra of "A" with a saved "B" gives "B", while a
            // bundle without the key gives "A".
            cachedState.element = savedInstanceState.getString("B2B_PG_Response", cachedState.element)
        }

        val showLoaderOnLaunch = intent.getBooleanExtra("show_loader_on_launch", true)
        // Internal validation runs only for mode "CARD" with no isExternalCardValidation entry.
        // Every other case goes straight to process.
        if (b2BPgBaseViewModel.request.paymentMode == "CARD" &&
            AppContextHolder.get("isExternalCardValidation") == null
        ) {
            Logger.d("PgActivity", "New card details validation required", null)
            try {
                val batcher = ServiceLocator.instance().resolve(EventBatcher::class.java) as EventBatcher
                batcher.saveEvent(batcher.createEvent("VALIDATE_CARD_DETAILS_INTERNAL_CALL"))
            } catch (e: Exception) {
                Logger.i("EventDebug", "error in send event")
            }
            // Launching in lifecycleScope cancels the validation when the activity is destroyed,
            // and Dispatchers.Default keeps it off the main thread.
            lifecycleScope.launch(
                Dispatchers.Default,
                block = ResultLoader(this, showLoaderOnLaunch, cachedState, null)
            )
        } else {
            b2BPgBaseViewModel.process(cachedState.element, showLoaderOnLaunch)
        }

        // LiveData gives a newly active observer the latest value, so values set by the processing
        // started above are not missed.
        b2BPgBaseViewModel.loaderState.observe(this, LoaderObserver(this, showLoaderOnLaunch))
        b2BPgBaseViewModel.resultData.observe(this, ActivityResultHandler(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("deeplink_launched", deeplinkLaunched)
        // A null or blank response is not saved, so a restore falls back to the intent extra.
        b2BPgBaseViewModel.response?.let {
            if (it.isNotBlank()) {
                outState.putString("B2B_PG_Response", it)
            }
        }
    }
}
