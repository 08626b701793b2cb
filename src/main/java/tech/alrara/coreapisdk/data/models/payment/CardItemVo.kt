/*
 * Bundles card type, geography, payment type and scheme lists; each list is non-null but may be
 * empty.
 */
package tech.alrara.coreapisdk.data.models.payment

import tech.alrara.coreapisdk.data.models.order.Scheme
import tech.alrara.coreapisdk.data.models.user.Geography

data class CardItemVo(
    val card_type: List<CardType>,
    val geography: List<Geography>,
    val payment_types: List<PaymentType>,
    val schemes: List<Scheme>
)
