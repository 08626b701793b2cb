// Stand-in for R8-renamed Flutter key-event classes (the engine, which no registry serves): the key channel's reply and a motion event id.
package c6

import io.flutter.plugin.common.BasicMessageChannel

/** Kind 9 passes the reply on to [target], another reply; else tells [target], an A0.g, whether the key was handled. */
class s_2(private val target: Any, private val kind: Int) : BasicMessageChannel.Reply<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun reply(reply: Any?) = when (kind) {
        9 -> (target as BasicMessageChannel.Reply<Any?>).reply(reply)
        else -> (target as A0.g).e((reply as? Map<*, *>)?.get("handled") == true)
    }
}

class D_2(@JvmField val a: Long)
