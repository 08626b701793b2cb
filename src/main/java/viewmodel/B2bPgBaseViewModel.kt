package viewmodel

import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.UiEvent

/** The B2B payment screen's state: its request, loader, result and one-off events. */
abstract class B2bPgBaseViewModel : ViewModel() {
    abstract val request: PaymentRequest
    val loaderState = MutableLiveData<Boolean>()

    /** The screen's result: an app intent or deep link to launch first, or the result for the merchant. */
    val resultData = MutableLiveData<ActivityResult>()
    val uiEvent = EventLiveData<UiEvent>()

    /** The payment API's answer, kept so a recreated screen does not pay twice. */
    var response: String? = null

    /** Pays, or hands back [response] when an earlier run already has it. */
    abstract fun process(response: String?, showLoader: Boolean)

    fun sendResult(response: String?, resultData: Any?) = process(response, resultData as? Boolean ?: true)
}
