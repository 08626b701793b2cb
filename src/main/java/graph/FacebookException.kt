package graph

/** A Graph SDK failure. */
class FacebookException(message: String) : RuntimeException(message)
