/*
 * A single method; its type allows a null response.
 */
package graphutil

import org.json.JSONObject

/** Takes a Graph request's answer. */
interface GraphRequestCallback {
    fun onCompleted(response: JSONObject?)
}
