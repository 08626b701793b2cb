/*
 * Builds card details from the "card" object of the request's payment JSON. It then runs the card
 * check with default rules and a submit action that carries the activity, the cached response and
 * the loader flag.
 */
package validation

import app.payment.ui.CoroutineWorker
import card.CardDetails
import com.valdano.intent.sdk.ui.b2bPg.B2bPgActivity
import kotlinx.coroutines.CoroutineScope
import listeners.CardSubmitAction
import org.json.JSONObject
import sdk.ValidationConfig
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Checks the card of the screen's CARD request (the "card" object of its payment-mode JSON) before
 * paying; the check hands the cached response and the loader flag on to the pay step.
 */
class ResultLoader(
    private val activity: B2bPgActivity,
    private val showLoader: Boolean,
    private val cachedState: Ref.ObjectRef<String?>,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val paymentJson = activity.b2BPgBaseViewModel.request.paymentJson
        // A null or unparseable payment JSON, or one without "card", falls back to an empty
        // object.
        val card = runCatching { JSONObject(paymentJson!!).optJSONObject("card") }.getOrNull() ?: JSONObject()
        // Missing keys read as empty text, so a missing number fails the length check.
        val details = CardDetails(
            card.optString("number"),
            card.optString("expiryMonth"),
            card.optString("expiryYear"),
            card.optString("cvv"),
            card.optString("cardHolderName")
        )
        CoroutineWorker(details, ValidationConfig(), CardSubmitAction(activity, cachedState, showLoader), 1).invoke(null)
    }
}
