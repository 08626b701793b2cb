// Stand-in for an R8-renamed Razorpay helper (its code is not to be had): a launched app's result intent as JSON, and the checkout's settings.
package com.razorpay

import android.content.Intent
import org.json.JSONObject

object N {
    /** The checkout's settings; f is the base URL of its static files (empty for the built-in one). */
    class Settings(@JvmField val f: String)

    @JvmStatic
    fun b(): Settings = Settings(System.getProperty("razorpay.base_url", ""))

    /** The result's extras as a JSON object, or null when it has none. */
    @JvmStatic
    fun a(intent: Intent?): Any? {
        val extras = intent?.extras ?: return null
        return JSONObject().also { json -> extras.keySet().forEach { json.put(it, JSONObject.wrap(extras.get(it))) } }
    }
}
