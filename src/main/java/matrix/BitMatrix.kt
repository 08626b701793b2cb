/*
 * Stores the grid row by row in one BooleanArray, so the bit at (x, y) sits at index y * width +
 * x.
 */
package matrix

/** A width by height grid of bits, set region by region. */
class BitMatrix(val width: Int, val height: Int) {
    private val bits = BooleanArray(width * height)

    fun setRegion(left: Int, top: Int, regionWidth: Int, regionHeight: Int) {
        for (y in top until top + regionHeight) {
            // Fills one row's span, end exclusive. For example, width 10, left 2, regionWidth 3
            // and y 1 set indices 12 to 14.
            bits.fill(true, y * width + left, y * width + left + regionWidth)
        }
    }
}
