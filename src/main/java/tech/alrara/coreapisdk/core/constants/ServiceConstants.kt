/*
 * The default base URL, replaced by initialiseAPISDK with a value that ends in a slash.
 */
package tech.alrara.coreapisdk.core.constants

/** The base URL of the Alrara API (ends with "/"), set by AlraraCoreApiSDK.initialiseAPISDK. */
object ServiceConstants {
    @JvmField
    var BASE_URL: String = "https://api.alrara.tech/"
}
