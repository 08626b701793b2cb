/*
 * Holds the payment screen's request and the LiveData for its loader, result and one-off events.
 * An ErrorState event becomes a cancelled result, and sendResult routes to the subclass's process.
 */
package viewmodel

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import state.ErrorState
import state.UiEvent

/** The B2B payment screen's state: its request, loader, result and one-off events. */
abstract class B2bPgBaseViewModel : ViewModel() {
    abstract val request: PaymentRequest
    val loaderState = MutableLiveData<Boolean>()

    /** The screen's result: an app intent or deep link to launch first, or the result for the merchant. */
    val resultData = MutableLiveData<ActivityResult>()
    val uiEvent = EventLiveData<UiEvent>()

    init {
        // An error event (a card that fails its check) ends the screen with the error as its result.
        uiEvent.observeForever { event ->
            (event.content as? ErrorState)?.let {
                // A failed CVV check, for instance, yields
                // {"success":false,"code":"VALIDATION_FAILED","message":"Invalid CVV"}.
                val error = JSONObject().put("success", false).put("code", "VALIDATION_FAILED").put("message", it.message)
                // setValue is allowed here because LiveData calls its observers on the main
                // thread.
                resultData.setValue(ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra("B2B_PG_Response", error.toString())))
            }
        }
    }

    /** The payment API's answer, kept so a recreated screen does not pay twice. */
    var response: String? = null

    /** Pays, or hands back [response] when an earlier run already has it. */
    abstract fun process(response: String?, showLoader: Boolean)

    /**
     * Here resultData is the parameter, not the LiveData; anything but a Boolean shows the loader.
     */
    fun sendResult(response: String?, resultData: Any?) = process(response, resultData as? Boolean ?: true)
}
