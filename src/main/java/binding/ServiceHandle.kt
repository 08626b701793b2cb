package binding

/** A request for the merchant app's service and the name of the call it makes. */
class ServiceHandle(val method: String, val request: String)
