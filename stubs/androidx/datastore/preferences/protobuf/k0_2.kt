// Stand-in for an R8-renamed kotlinx-coroutines helper inside androidx.datastore (not published under this name): makes a flow's channel.
package androidx.datastore.preferences.protobuf

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object k0_2 {
    @JvmStatic
    fun a(capacity: Int, onBufferOverflow: BufferOverflow, mask: Int): Channel<Any?> = Channel(capacity, onBufferOverflow)
}
