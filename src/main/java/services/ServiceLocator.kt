/*
 * Resolves services through the running object factory, and reads the token and environment
 * settings from AppContextHolder's stored values.
 */
package services

import config.EnvType
import event.sync.AppContextHolder
import sdk.SdkInstance

/** Finds the SDK's services in its object factory, and the settings its API calls follow. */
class ServiceLocator private constructor() {
    /**
     * The !! throws NullPointerException when the factory has nothing for the class.
     */
    fun resolve(c: Class<*>): Any = SdkInstance.getObjectFactory().get(c)!!

    /**
     * Only a stored Boolean true counts as an O-Bearer token. An environment name that is missing
     * or matches no enum constant exactly falls back to PRODUCTION.
     */
    companion object {
        private val locator = ServiceLocator()

        @JvmStatic
        fun instance(): ServiceLocator = locator

        /** Whether the merchant's token is an O-Bearer token (value "isOBearerToken"). */
        @JvmStatic
        fun usesOBearerToken(objectFactory: AppContextHolder): Boolean =
            AppContextHolder.getValue("isOBearerToken") == true

        /** The environment the SDK was set up for (value "environment"), production by default. */
        @JvmStatic
        fun environment(objectFactory: AppContextHolder): EnvType =
            EnvType.values().firstOrNull { it.name == AppContextHolder.getValue("environment") } ?: EnvType.PRODUCTION
    }
}
