package sdk

/** A web dialog's load error: its description, error code and failing URL. */
class DialogException(message: String?, val errorCode: Int, val failingUrl: String?) : SdkException(message)
