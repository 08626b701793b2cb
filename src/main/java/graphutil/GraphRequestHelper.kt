/*
 * executeRequest throws FacebookException on every call, before it uses any of its arguments.
 */
package graphutil

import graph.FacebookException

/** Runs Graph requests; this build has no Graph API host to send them to. */
object GraphRequestHelper {
    @JvmStatic
    fun executeRequest(callback: GraphRequestCallback, accessToken: String) {
        throw FacebookException("No Graph API host is set")
    }
}
