// Stand-in for an R8-merged helper class inside androidx.datastore (not published under this name): the Paytm debug-log flag; the current Graph access token.
package androidx.datastore.preferences.protobuf

import graph.AccessToken
import java.util.Date

object k0_2 {
    /** Whether Paytm debug lines are logged. */
    @JvmField
    var b: Boolean = false

    @JvmField
    var currentAccessToken: AccessToken? = null

    @JvmStatic
    fun v(): AccessToken? = currentAccessToken

    /** Whether the current token is still valid. */
    @JvmStatic
    fun B(): Boolean = currentAccessToken?.expires?.after(Date()) == true
}
