/*
 * The base keeps the executor private and exposes it through executor(), while the callback is
 * public; SignInController adds nothing.
 */
package app.signin

import app.credentials.ErrorCallback
import java.util.concurrent.Executor

/** A Play services credential controller: where its answers run and who gets them. */
open class CredentialController(private val executor: Executor, val callback: ErrorCallback) {
    fun executor(): Executor = executor
}

class SignInController(executor: Executor, callback: ErrorCallback) : CredentialController(executor, callback)
