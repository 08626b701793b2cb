/*
 * Wraps the Bank entries in a non-null list, so no banks means an empty list.
 */
package tech.alrara.coreapisdk.data.models.payment

data class ListOfBankResponse(
    val bank_list: List<Bank>
)
