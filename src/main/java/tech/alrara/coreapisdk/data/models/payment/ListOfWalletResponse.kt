/*
 * Wraps the Wallet entries in a non-null list, so no wallets means an empty list.
 */
package tech.alrara.coreapisdk.data.models.payment

data class ListOfWalletResponse(
    val wallet_list: List<Wallet>
)
