package tech.alrara.webviewsdk.models.interfaces

/**
 * Implementers get all checkout response data through this single callback.
 */
interface AlraraCheckoutPaymentListener {
    /**
     * Called with the checkout response data.
     *
     * @param response A map containing the checkout response data.
     */
    fun onCheckoutResponse(response: Map<String, Any?>)
}
