// Stand-in for an R8-renamed Flutter key-event callback (the engine, which no registry serves): told whether the framework handled a key.
package A0

fun interface g {
    fun e(handled: Boolean)
}
