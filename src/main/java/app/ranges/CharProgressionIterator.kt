/*
 * Yields chars from first toward last by step, keeping the next value as an Int code. hasNext
 * starts false when the step's direction cannot reach last. Reaching the final element clears
 * hasNext instead of advancing.
 */
package app.ranges

/**
 * A simple Iterator to iterate through a sequence of characters with a given step.
 */
class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    private val finalElement: Int = last.code
    private var hasNext: Boolean = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    private var next: Int = if (hasNext) first.code else this.finalElement

    override fun nextChar(): Char {
        val value: Int = next
        if (value == this.finalElement) {
            if (!hasNext) {
                throw NoSuchElementException()
            }

            hasNext = false
        } else {
            next += this.step
        }

        return value.toChar()
    }

    override fun hasNext(): Boolean {
        return hasNext
    }
}
