/*
 * kind is fixed at construction, and onCompleted accepts a null response.
 */
package graph

import graphutil.GraphRequestCallback
import org.json.JSONObject

/** A Graph request callback of the given kind; kind 2 takes the answer of a token refresh. */
class GraphResponseCallback(val kind: Int) : GraphRequestCallback {
    override fun onCompleted(response: JSONObject?) {}
}
