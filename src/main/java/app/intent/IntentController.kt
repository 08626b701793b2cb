/*
 * Adds nothing to CredentialController beyond its own type name.
 */
package app.intent

import app.credentials.ErrorCallback
import app.signin.CredentialController
import java.util.concurrent.Executor

class IntentController(executor: Executor, callback: ErrorCallback) : CredentialController(executor, callback)
