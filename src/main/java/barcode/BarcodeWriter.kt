/*
 * Returns the bit matrix for contents, given an int format and hints.
 */
package barcode

import matrix.BitMatrix
import java.util.EnumMap

/** Encodes contents as a barcode matrix. */
interface BarcodeWriter {
    fun encode(contents: String, format: Int, hints: EnumMap<EncodeHintType, *>): BitMatrix
}
