package graph

import android.os.Bundle
import graphutil.GraphRequestCallback

/** A Graph API request: token, path, parameters, method and the callback of its answer. */
class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String,
    val parameters: Bundle,
    val httpMethod: HttpMethod,
    val callback: GraphRequestCallback?,
)
