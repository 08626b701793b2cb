/*
 * Keeps one eagerly created instance; the private constructor stops any other.
 */
package sdk

/** The SDK's single instance. */
class Sdk private constructor() {
    companion object {
        @JvmField
        val INSTANCE = Sdk()
    }
}
