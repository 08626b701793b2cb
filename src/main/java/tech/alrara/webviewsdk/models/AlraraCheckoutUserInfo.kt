/*
 * Holds an optional user display name and email, and converts them to and from an Android Bundle
 * under the same keys.
 */
package tech.alrara.webviewsdk.models

import android.os.Bundle

class AlraraCheckoutUserInfo() {
    var displayName: String? = null
    var email: String? = null

    constructor(bundle: Bundle) : this() {
        // Bundle values
        if (bundle.containsKey("displayName")) {
            displayName = bundle.getString("displayName")
        }
        if (bundle.containsKey("email")) {
            email = bundle.getString("email")
        }
    }

    fun asBundle(): Bundle {
        // User info
        val bundle = Bundle()
        // Null fields are left out, so a round trip through the Bundle constructor keeps them
        // null.
        displayName?.let { bundle.putString("displayName", it) }
        email?.let { bundle.putString("email", it) }
        return bundle
    }
}
