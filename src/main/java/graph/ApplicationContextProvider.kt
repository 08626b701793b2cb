/*
 * getContext throws FacebookException until applicationContext is assigned; Java code assigns the
 * field directly.
 */
package graph

import android.content.Context

/** The application context the Graph SDK was started with. */
object ApplicationContextProvider {
    @JvmField
    var applicationContext: Context? = null

    @JvmStatic
    fun getContext(): Context = applicationContext ?: throw FacebookException("The SDK has not been initialized")
}
