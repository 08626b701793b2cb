package graph

/** The HTTP method of a Graph request. */
enum class HttpMethod { GET, POST }
