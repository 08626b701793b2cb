// Stand-in for an R8-renamed Flutter method-call result (the engine, which no registry serves): success, not implemented, error.
package D5

interface c_2 : m6.p_2 {
    fun success(result: Any?)

    fun a()

    fun b(code: Any?, message: String, details: String?)
}
