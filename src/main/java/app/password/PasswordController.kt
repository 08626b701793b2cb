/*
 * A credential controller that also exposes its executor as a public property.
 */
package app.password

import app.credentials.ErrorCallback
import app.signin.CredentialController
import java.util.concurrent.Executor

class PasswordController(val executor: Executor, callback: ErrorCallback) : CredentialController(executor, callback)
