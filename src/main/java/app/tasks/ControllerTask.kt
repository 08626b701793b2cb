/*
 * Whatever kind is passed, the error callback gets an UnsupportedCredentialError; a controller
 * that is not a CredentialController fails the cast.
 */
package app.tasks

import app.credentials.errors.UnsupportedCredentialError
import app.signin.CredentialController

/** Tells a credential controller's caller that the request is not supported here. */
class ControllerTask(val controller: Any, val kind: Int) : Runnable {
    override fun run() = (controller as CredentialController).callback.onError(UnsupportedCredentialError("Credential request $kind is not supported"))
}
