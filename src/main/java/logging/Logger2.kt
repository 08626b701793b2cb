/*
 * Gives Logger's debug, info and error levels more names, passing each call on unchanged. It also
 * fetches the ApiClient from an AppContextHolder by its class.
 */
package logging

import event.sync.AppContextHolder
import network.ApiClient

/** The SDK's log under its other names, and the API client it logs for. */
object Logger2 {
    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, message: String, t: Throwable? = null) = Logger.d(tag, message, t)

    @JvmStatic
    fun d(tag: String, message: String, t: Throwable?) = Logger.d(tag, message, t)

    @JvmStatic
    fun info(tag: String, message: String) = Logger.i(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = Logger.i(tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = Logger.error(tag, message)

    @JvmStatic
    fun apiClient(objectFactory: AppContextHolder): ApiClient = objectFactory.get(ApiClient::class.java)
}
