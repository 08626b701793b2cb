/*
 * Runs one of three checkout network calls, chosen by the integer kind fixed at construction.
 * Kinds 0 and 1 take the object factory and request from a CheckoutViewModel. They build an
 * Authorization header whose scheme depends on a service-locator flag and pick an API prefix by
 * environment. They then hand the URL to ValidationResult for a POST or a GET. Any other kind asks
 * the core API SDK singleton for a transaction enquiry using fields of the checkout activity. Each
 * branch casts the receiver with as, so a receiver whose type does not match the kind throws
 * ClassCastException.
 */
package checkout

import config.EnvType
import context.SdkContext
import context.SdkContextImpl
import logging.Logger2
import network.ValidationResult
import org.json.JSONObject
import payload.PayloadBuilder
import services.ServiceLocator
import tech.alrara.coreapisdk.core.AlraraCoreApiSDK
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity
import urls.UrlBuilder

/**
 * kind 0 posts the payment and kind 1 fetches the encryption key, both with a CheckoutViewModel
 * receiver. Any other kind runs a transaction enquiry, and then the receiver must be a
 * AlraraCheckoutMainActivity.
 */
internal class AlraraApiCoroutine(
	private val kind: Int,
	private val receiver: Any,
) {
	/**
	 * The result is typed Any? because each branch returns whatever its own helper returns, so the
	 * caller must know the kind to use the value.
	 */
	suspend fun run(): Any? {
		return when (kind) {
			0 -> {
				val viewModel = receiver as CheckoutViewModel
				val objectFactory = viewModel.objectFactory
				val request = viewModel.request
				val sdkContext: SdkContext = objectFactory.get(SdkContextImpl::class.java)
				Logger2.d("APIHelperV2", "starting pg payment api call", null)
				val headers = mutableMapOf<String, String>()
				// The scheme is O-Bearer when the service locator says so and Bearer otherwise,
				// and the token is interpolated unchanged after a single space.
				headers["Authorization"] = if (ServiceLocator.usesOBearerToken(objectFactory)) {
					"O-Bearer ${request.token}"
				} else {
					"Bearer ${request.token}"
				}
				val client = Logger2.apiClient(objectFactory)
				// Example: mode PAY_PAGE gives /checkout, so the URL suffix is
				// /checkout/v2/sdk/pay. Any other mode gives /payments/v2/sdk/pay.
				val path = if (request.mode == "PAY_PAGE") "/checkout" else "/payments"
				// Staging and both dev environments use the b2b prefix, and every other
				// environment value falls through to /apis/pg.
				val apiPrefix = when (ServiceLocator.environment(objectFactory)) {
					EnvType.STAGING, EnvType.DEV1, EnvType.DEV2 -> "/apis/b2b-pg"
					else -> "/apis/pg"
				}
				val url = UrlBuilder.build(objectFactory, apiPrefix, path + "/v2/sdk/pay")
				val builder = objectFactory.get(PayloadBuilder::class.java)

				// If paymentJson cannot be parsed, the exception is only logged. The payload is
				// then sent without a paymentMode field rather than the call being aborted.
				try {
					val rootJson = JSONObject(request.paymentJson)
					builder.put("paymentMode", rootJson)
				} catch (e: Exception) {
					Logger2.i("PgPaymentApi", "error while creating JSONObject from paymentModeJsonString : ${e.message}")
				}

				// toJsonString is called only after both puts, so the payload holds paymentMode
				// (when parsing succeeded) and sdkContext.
				builder.put("sdkContext", sdkContext.data)
				val payload = builder.toJsonString()
				// The POST result is the value of this branch and so of run.
				ValidationResult.post(client, url, payload, headers)
			}

			1 -> {
				val viewModel = receiver as CheckoutViewModel
				val objectFactory = viewModel.objectFactory
				val token = viewModel.request.token
				val headers = mutableMapOf<String, String>()
				headers["Authorization"] = if (ServiceLocator.usesOBearerToken(objectFactory)) {
					"O-Bearer $token"
				} else {
					"Bearer $token"
				}
				val apiPrefix = when (ServiceLocator.environment(objectFactory)) {
					EnvType.STAGING, EnvType.DEV1, EnvType.DEV2 -> "/apis/b2b-pg"
					else -> "/apis/pg"
				}
				// Unlike kind 0, this path is always under /payments, whatever the request mode.
				val url = UrlBuilder.build(objectFactory, apiPrefix, "/payments/v2/sdk/encryption-key")
				ValidationResult.get(8, Logger2.apiClient(objectFactory), url, headers)
			}

			else -> {
				val activity = receiver as AlraraCheckoutMainActivity
				// orderToken is force-unwrapped, so a null token throws NullPointerException
				// before the SDK is called. orderId is passed as both the second and third
				// arguments.
				AlraraCoreApiSDK.getInstance().getTransactionEnquiry(
					activity.options.orderToken!!,
					activity.orderId,
					activity.orderId,
					activity.transactionID,
				)
			}
		}
	}
}
