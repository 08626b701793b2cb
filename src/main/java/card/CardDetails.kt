package card

/** The card fields a user entered on the B2B screen. */
class CardDetails(
    val cardNumber: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String,
    val cardHolderName: String,
)
