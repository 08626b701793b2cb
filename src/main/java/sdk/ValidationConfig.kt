package sdk

/** The card rules the B2B screen checks against: the accepted card number lengths. */
class ValidationConfig(val cardNumberLengths: IntRange = 12..19)
