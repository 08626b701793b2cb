/*
 * Runs one of several actions on a single target, chosen by kind: reading peer certificates,
 * reporting unsupported-credential errors, posting controller tasks to executors, releasing a
 * tracked file path, disposing a resource, packing a version number, validating a preferences
 * file, or warming up a web view on the UI thread. The target's runtime type must match the kind,
 * or its cast throws.
 */
package app.network

import app.callbacks.ClearCallback
import app.concurrent.DisposableResource
import app.credentials.ErrorCallback
import app.credentials.errors.CodedCredentialError
import app.credentials.errors.TypedCredentialError
import app.credentials.errors.UnsupportedCredentialError
import app.datastore.FileStore
import app.intent.IntentController
import app.passkey.PasskeyController
import app.passkey.PasskeyTask
import app.password.PasswordController
import app.payment.util.UpiManager
import app.signin.SignInController
import app.storage.FileProducer
import app.tasks.ControllerTask
import app.version.SemanticVersion
import java.io.File
import java.math.BigInteger
import java.security.cert.X509Certificate
import tech.alrara.webviewsdk.ui.activity.AlraraCheckoutMainActivity
import tech.alrara.webviewsdk.ui.activity.WebViewWarmUpRunnable

class SwitchedAction(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Throws if there is no handshake; every certificate is cast, so a non-X509 one throws
        // ClassCastException.
        0 -> (target as SecureConnection).handshake!!.peerCertificates
            .map { element -> element as X509Certificate }
        // Kinds 1 to 3 report the same unsupported-device message through the different error
        // types their callbacks take.
        1 -> (target as ClearCallback).onError(
            TypedCredentialError(
                "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION",
                "Your device doesn't support credential manager"
            )
        )
        2 -> (target as ErrorCallback).onError(
            CodedCredentialError("Your device doesn't support credential manager", 5)
        )
        3 -> (target as ErrorCallback).onError(UnsupportedCredentialError("Your device doesn't support credential manager"))
        // Kinds 4 to 7 pass the controller into a task with its own code and run that task on the
        // controller's executor.
        4 -> (target as SignInController).executor().execute(ControllerTask(target, 11))
        5 -> {
            val target = target as PasswordController
            target.executor.execute(ControllerTask(target, 12))
        }
        6 -> {
            val target = target as PasskeyController
            target.executor.execute(PasskeyTask(target, 1))
        }
        7 -> (target as IntentController).executor().execute(ControllerTask(target, 13))
        8 -> {
            synchronized(FileStore.filesLock) {
                FileStore.activeFilePaths.remove((target as File).absolutePath)
            }
            // Discards the Boolean from remove so this branch yields Unit.
            Unit
        }
        9 -> (target as DisposableResource).dispose()
        10 -> {
            // Example: 1.2.3 gives 2^64 + 2·2^32 + 3 = 18446744082299486211, so a larger major
            // outranks any minor or patch below 2^32.
            target as SemanticVersion
            // Packs the three 32-bit components into a single comparable value
            BigInteger.valueOf(target.major.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(target.minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(target.patch.toLong()))
        }
        11 -> {
            val f = (target as FileProducer).invoke()
            // Takes the text after the last dot; a name without a dot, such as prefs, gives an
            // empty extension and fails the check below.
            val extension = (f as File).name.let { name ->
                val i = name.lastIndexOf('.')
                if (i == -1) "" else name.substring(i + 1, name.length)
            }
            check(extension == "preferences_pb") {
                "File extension for file: $f does not match required extension for" +
                    " Preferences file: preferences_pb"
            }
            f.absoluteFile
        }
        else -> (target as AlraraCheckoutMainActivity).runOnUiThread(
            WebViewWarmUpRunnable(
                target,
                1
            )
        )
    }
}
