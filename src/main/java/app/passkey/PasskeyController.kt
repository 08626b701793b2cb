/*
 * Every passkey answer task reports an unsupported request by delegating to ControllerTask with
 * the same controller and kind.
 */
package app.passkey

import app.credentials.ErrorCallback
import app.signin.CredentialController
import app.tasks.ControllerTask
import java.util.concurrent.Executor

class PasskeyController(val executor: Executor, callback: ErrorCallback) : CredentialController(executor, callback)

/** The passkey controller's answer task. */
class PasskeyTask(val controller: PasskeyController, val kind: Int) : Runnable {
    override fun run() = ControllerTask(controller, kind).run()
}
