/*
 * Code and name for one card type, both nullable.
 */
package tech.alrara.coreapisdk.data.models.payment

data class CardType(
    val code: String?,
    val name: String?
)
