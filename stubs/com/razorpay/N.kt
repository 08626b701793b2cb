// Stand-in for an R8-renamed Razorpay helper (its code is not to be had): a launched app's result intent as JSON.
package com.razorpay

import android.content.Intent
import org.json.JSONObject

object N {
    /** The result's extras as a JSON object, or null when it has none. */
    @JvmStatic
    fun a(intent: Intent?): Any? {
        val extras = intent?.extras ?: return null
        return JSONObject().also { json -> extras.keySet().forEach { json.put(it, JSONObject.wrap(extras.get(it))) } }
    }
}
