/*
 * Runtime exception holding the first and the latest connection IOException.
 */
package app.network

import java.io.IOException

class WrappedIoException(val firstConnectException: IOException) : RuntimeException(firstConnectException) {
    var lastConnectException: IOException = firstConnectException
}
