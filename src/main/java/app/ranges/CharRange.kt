package app.ranges

/**
 * A range of values of type `Char`.
 */
class CharRange(
    start: Char,
    endInclusive: Char
) : CharProgression(start, endInclusive) {

    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            // Two empty ranges are equal whatever their bounds
            if (first > last && other.first > other.last) {
                return true
            }
            return first == other.first && last == other.last
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1, matching equals; 'a'..'b' hashes to 97 * 31 + 98 = 3105.
        return if (first > last) -1 else first.code * 31 + last.code
    }

    override fun toString(): String {
        return first.toString() + ".." + last
    }

    companion object {
        /**
         * First is above last, so this range is empty.
         */
        val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
