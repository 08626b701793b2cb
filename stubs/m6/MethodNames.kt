// Stand-in for the R8-renamed names of Flutter's method channel types (the engine, which no registry serves): handler, call, result.
package m6

fun interface o_2 {
    fun onMethodCall(call: n_2, result: p_2)
}

class n_2(@JvmField val a: String, @JvmField val b: Any?)

interface p_2
