/*
 * Immutable holder for a sub-merchant's description, sandbox value and id, each nullable.
 */
package tech.alrara.coreapisdk.data.models.order

data class SubMerchant(
    val description: String?,
    val sandbox: String?,
    val sub_merchant_id: String?
)
