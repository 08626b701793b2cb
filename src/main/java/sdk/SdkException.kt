package sdk

/** An error of the SDK. */
open class SdkException(message: String? = null) : RuntimeException(message)
