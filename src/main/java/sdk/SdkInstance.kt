/*
 * Looks up the factory registered as "ObjectFactory"; without one, each call builds a fresh,
 * unregistered factory.
 */
package sdk

import event.sync.AppContextHolder

/** The SDK's running object factory: the one the screen registered, else a new one. */
object SdkInstance {
    @JvmStatic
    fun getObjectFactory(): AppContextHolder =
        AppContextHolder.lookup<AppContextHolder>("ObjectFactory") ?: AppContextHolder()
}
