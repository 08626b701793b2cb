/*
 * Pairs a bank's name with its additinal_cahrges text; both may be null.
 */
package tech.alrara.coreapisdk.data.models.payment

data class Bank(
    val additinal_cahrges: String?,
    val bank_name: String?
)
