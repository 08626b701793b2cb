package app.webview2

/** An error sent back to Dart as [code, message, details]. */
class PigeonError(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)
