/*
 * Pairs a payment mode string with optional ExtraInfo; both may be null.
 */
package tech.alrara.coreapisdk.data.models.payment

import tech.alrara.coreapisdk.data.models.common.ExtraInfo

data class PaymentModesResponseItem(
    val extra_info: ExtraInfo?,
    val payment_mode: String?
)
