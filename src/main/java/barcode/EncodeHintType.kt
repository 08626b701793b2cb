package barcode

/** Hints to a barcode writer. */
enum class EncodeHintType { MARGIN }
