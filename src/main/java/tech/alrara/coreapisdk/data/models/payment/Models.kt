/*
 * Payment type and wallet models: nullable data classes compared by value.
 */
package tech.alrara.coreapisdk.data.models.payment

data class PaymentType(val name: String?)

data class Wallet(val wallet_code: String?, val wallet_name: String?)
