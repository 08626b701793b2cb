// Stand-in for an R8-renamed kotlinx-coroutines helper (not published under this name): awaitClose with a release action; reading a whole text stream.
package easypay.appinvoke.entity

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.io.Reader

object d_2 {
    @JvmStatic
    suspend fun d(producer: ProducerScope<*>, onClose: () -> Unit) = producer.awaitClose(onClose)

    @JvmStatic
    fun N(reader: Reader): String = reader.readText()
}
