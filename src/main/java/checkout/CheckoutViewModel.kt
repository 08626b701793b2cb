/*
 * Turns a payment request into an ActivityResult posted on resultData. A known response is
 * published at once; otherwise the API calls run on an IO scope while loaderState shows progress.
 * Card payments register the encryption key before paying.
 */
package checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import event.sync.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ValidationResult
import org.json.JSONObject
import viewmodel.B2bPgBaseViewModel
import viewmodel.PaymentRequest

/**
 * Pays the merchant's request through the B2B payment API (a card payment fetches the encryption
 * key first) and publishes the answer as the screen's result.
 */
class CheckoutViewModel(val objectFactory: AppContextHolder, bundle: Bundle?) : B2bPgBaseViewModel() {
    override val request = PaymentRequest(bundle)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; onCleared cancels
     * everything.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun process(response: String?, showLoader: Boolean) {
        // A non-blank response skips the network and the loader.
        if (!response.isNullOrBlank()) {
            publish(response)
            return
        }
        loaderState.postValue(showLoader)
        scope.launch {
            val answer = try {
                if (request.paymentMode == "CARD") {
                    val key = AlraraApiCoroutine(1, this@CheckoutViewModel).run() as ValidationResult
                    // The key fetch's body becomes the exception message carried into the catch
                    // below.
                    if (!key.isSuccess) throw IllegalStateException(key.body)
                    // The key is read from data.key; a missing data object registers null.
                    AppContextHolder.register("encryptionKey", JSONObject(key.body!!).optJSONObject("data")?.optString("key"))
                }
                AlraraApiCoroutine(0, this@CheckoutViewModel).run() as ValidationResult
            } catch (e: Exception) {
                // Any failure, including a JSON error, becomes a result with code 0 and the
                // exception's message as its body.
                ValidationResult(0, e.message)
            }
            // The loader is hidden on every path before a result is posted.
            loaderState.postValue(false)
            if (answer.isSuccess && answer.body != null) {
                this@CheckoutViewModel.response = answer.body
                publish(answer.body)
            } else {
                // Anything other than a successful answer with a body lands here, and the body may
                // be null.
                resultData.postValue(ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra("B2B_PG_Response", answer.body)))
            }
        }
    }

    /** An answer with an "intentUrl" is an app intent or deep link to launch; any other is the result. */
    private fun publish(response: String) {
        // A parse error or missing data yields null, so the response itself becomes the result
        // extra.
        val intentUrl = runCatching { JSONObject(response).optJSONObject("data")?.optString("intentUrl") }.getOrNull()
        resultData.postValue(
            if (intentUrl.isNullOrBlank()) ActivityResult(Activity.RESULT_OK, Intent().putExtra("B2B_PG_Response", response))
            else ActivityResult(Activity.RESULT_OK, Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl)))
        )
    }

    override fun onCleared() = scope.cancel()
}
