package sdk

/** An SDK error that carries the service's request error. */
class ServiceException(val requestError: RequestError, message: String?) : SdkException(message)
