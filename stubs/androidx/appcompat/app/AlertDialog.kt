// Stand-in for AndroidX AlertDialog (appcompat is an AAR): the platform alert dialog under the AndroidX name.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface

/**
 * Unlike AndroidX's AlertDialog, which is itself a Dialog, this stub wraps a platform dialog,
 * exposing only DialogInterface, show and getButton.
 */
class AlertDialog private constructor(val dialog: android.app.AlertDialog) : DialogInterface by dialog {
    fun show() = dialog.show()

    fun getButton(which: Int) = dialog.getButton(which)

    class Builder(context: Context) {
        private val builder = android.app.AlertDialog.Builder(context)

        fun setMessage(message: CharSequence?) = apply { builder.setMessage(message) }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { builder.setPositiveButton(text, listener) }

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { builder.setNegativeButton(text, listener) }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) = apply { builder.setOnCancelListener(listener) }

        fun create() = AlertDialog(builder.create())
    }
}
