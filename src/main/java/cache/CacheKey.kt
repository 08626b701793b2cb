package cache

/** The name of a value in the SDK's preference store. */
data class CacheKey(val name: String)
