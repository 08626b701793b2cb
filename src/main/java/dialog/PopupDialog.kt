package dialog

import android.app.Dialog
import android.content.Context

/** A dialog that its close button cancels. */
open class PopupDialog(context: Context) : Dialog(context)
