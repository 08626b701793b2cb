/*
 * Describes one order as a flat, immutable record, reusing the address, user, sub-merchant and
 * line-item models for its nested parts.
 */
package tech.alrara.coreapisdk.api.models.responses

import tech.alrara.coreapisdk.data.models.order.OrderLineItem
import tech.alrara.coreapisdk.data.models.order.SubMerchant
import tech.alrara.coreapisdk.data.models.user.Address
import tech.alrara.coreapisdk.data.models.user.User

/**
 * Every property is nullable with no default, so callers must handle null for each one. The Any?
 * fields carry no declared type, so reading them needs a type check or cast. As a data class, its
 * equality, hashCode, toString and copy cover all these properties, nested objects and the
 * line-item list included.
 */
data class OrderResponse(
    val additional_charges: Double?,
    val address: Address?,
    val amount_before_tax: Double?,
    val attempts: Int?,
    val browser_name: String?,
    val callback_mode: String?,
    val callback_url: String?,
    val cancellation_reason: Any?,
    val currency: String?,
    val description: Any?,
    val device_name: String?,
    val device_user_agent: String?,
    val fingerprint: Any?,
    val grand_total_amount: Double?,
    val invoice_id: String?,
    val max_retries: Int?,
    val merchant_shopfront_domain: String?,
    val order_date: String?,
    val order_from_ip: String?,
    val order_id: String?,
    val order_line_item: List<OrderLineItem>?,
    val order_transac_type: Any?,
    val os_name: String?,
    val partner_id: Any?,
    val referrer_platform: Any?,
    val referrer_platform_version: Any?,
    val status: String?,
    val sub_merchant: SubMerchant?,
    val sub_merchant_id: Int?,
    val tax: Double?,
    val total_amount: Double?,
    val user: User?
)
