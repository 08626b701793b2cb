package app.ranges

/**
 * Returns a progression with the values of this range and the specified [step].
 *
 * @throws IllegalArgumentException if [step] is not positive.
 */
fun IntRange.step(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    // Keeps this range's direction: a negative own step negates the given one.
    return IntProgression.Companion.fromClosedRange(this.first, this.last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from [from] up to but not including [to].
 * Returns an empty range if [to] is [Int.MIN_VALUE].
 */
fun until(from: Int, to: Int): IntRange {
    // At Int.MIN_VALUE, to - 1 would overflow, so EMPTY is returned instead.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(from, to - 1)
}
