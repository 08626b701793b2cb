/*
 * The transaction enquiry answer: the enquired order, or null when the answer has none.
 */
package tech.alrara.coreapisdk.api.models.responses.transaction_enquiry

import tech.alrara.coreapisdk.api.models.responses.OrderResponse

data class TransactionEnquiryResponseVo(
    val order: OrderResponse?
)
