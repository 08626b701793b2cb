/*
 * Carries issuing bank, card category and n_card_type, each as a nullable string.
 */
package tech.alrara.coreapisdk.data.models.payment

data class BinData(
    val issuingBank: String?,
    val cardCategory: String?,
    val n_card_type: String?
)
