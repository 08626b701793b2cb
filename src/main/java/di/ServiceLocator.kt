/*
 * A single instance reached through getInstance; get passes each class lookup to the object
 * factory that SdkInstance returns.
 */
package di

import sdk.SdkInstance

/** The screens' name for the SDK's service lookup in its object factory. */
class ServiceLocator private constructor() {
    fun <T> get(c: Class<T>): T = SdkInstance.getObjectFactory().get(c)

    companion object {
        private val locator = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = locator
    }
}
