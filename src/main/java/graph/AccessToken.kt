/*
 * lastRefresh is shared by all tokens; AccessTokenManager.refreshToken sets it to the current
 * time.
 */
package graph

import java.util.Date

/** A Graph API access token and when it expires; lastRefresh is when a token was last refreshed. */
class AccessToken(val token: String, val expires: Date) {
    companion object {
        @JvmField
        var lastRefresh: Date? = null
    }
}
