/*
 * One provider instance holds one manager. The only effect of refreshToken is to stamp
 * AccessToken.lastRefresh with the current time, whatever callback or force it is given.
 */
package graph

import graphutil.GraphRequestCallback
import java.util.Date

/** Provides the access token manager. */
class AccessTokenManagerProvider {
    private val manager = AccessTokenManager()

    fun tokenManager(): AccessTokenManager = manager

    companion object {
        val instance = AccessTokenManagerProvider()
    }
}

/** Refreshes the current access token. */
class AccessTokenManager {
    fun refreshToken(callback: GraphRequestCallback?, force: Boolean) {
        AccessToken.lastRefresh = Date()
    }
}
