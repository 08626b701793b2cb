/*
 * Declares the types a login flow passes between its steps: a request with no fields, an event
 * logger held by a tracker, and the callbacks that end web and native logins.
 */
package login

import android.os.Bundle
import sdk.SdkException

/** A login attempt. */
class LoginRequest

/** Logs login events. */
class LoginTracker(val logger: EventLogger) {
  /**
   * Because this is a fun interface, a Kotlin lambda taking the event name and its Bundle can
   * stand in for it.
   */
  fun interface EventLogger {
    fun logEventImplicitly(eventName: String, parameters: Bundle)
  }
}

/** Ends a web login with the values it returned or the error. */
interface WebLoginHandler {
  fun processExtras(values: Bundle, request: LoginRequest)

  fun onComplete(request: LoginRequest, values: Bundle?, error: SdkException?)
}

/** Ends a native login with its extras or the error's type, message and code. */
interface NativeLoginHandler {
  fun processExtras(extras: Bundle, request: LoginRequest)

  fun onSuccess(extras: Bundle, request: LoginRequest)

  /**
   * All three error details are nullable, so an implementation must cope with any of them being
   * absent.
   */
  fun onFailure(request: LoginRequest, errorType: String?, errorMessage: String?, errorCode: String?)
}
