/*
 * Iteration is delegated to CharProgressionIterator with the same bounds and step; step defaults
 * to 1.
 */
package app.ranges

/**
 * A progression of `Char` values from [first] to [last] by [step]; stands in for Kotlin's own,
 * whose constructor is internal.
 */
open class CharProgression(val first: Char, val last: Char, val step: Int = 1) : Iterable<Char> {
    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)
}
