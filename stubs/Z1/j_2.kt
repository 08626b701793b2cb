// Stand-in for an R8-renamed Flutter channel holder (the engine, which no registry serves): the handler or channel it holds.
package Z1

class j_2 {
    @JvmField var b: Any? = null
}
