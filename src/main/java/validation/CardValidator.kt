/*
 * Validates the card number, expiry and CVV in that order. It stores the first failure's reason in
 * errorMessage and returns false.
 */
package validation

import card.CardDetails
import java.util.Calendar
import sdk.ValidationConfig

/** Checks entered card details; the reason of the last failure is kept in errorMessage. */
object CardValidator {
    @JvmField
    var errorMessage: String = ""

    @JvmStatic
    fun validate(details: CardDetails, config: ValidationConfig): Boolean {
        val number = details.cardNumber.filter { !it.isWhitespace() }
        val month = details.expiryMonth.toIntOrNull() ?: 0
        // Years below 100 gain 2000; an unparseable month or year becomes 0 and fails the expiry
        // check.
        val year = details.expiryYear.toIntOrNull()?.let { if (it < 100) it + 2000 else it } ?: 0
        val now = Calendar.getInstance()
        // Both sides count months from year zero, with Calendar.MONTH shifted to 1-based, so a
        // card passes through its whole expiry month.
        val nowMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        errorMessage = when {
            !number.all { it.isDigit() } || number.length !in config.cardNumberLengths || !luhn(number) -> "Invalid card number"
            month !in 1..12 || year * 12 + month < nowMonth -> "Invalid expiry date"
            details.cvv.length !in 3..4 || !details.cvv.all { it.isDigit() } -> "Invalid CVV"
            else -> return true
        }
        return false
    }

    /**
     * Luhn check from the right: "59" reversed is "95", 5 doubled to 10 becomes 1, and 9 + 1 = 10
     * passes.
     */
    private fun luhn(number: String): Boolean =
        number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0
}
