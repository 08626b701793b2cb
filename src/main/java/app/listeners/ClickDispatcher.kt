/*
 * Maps a view click to one of eight actions chosen by kind, casting target to the type that action
 * expects. Kinds 0 and 2 act on a text field and then call p(). Kind 3 logs an implicit app event
 * and forwards the click to an attached listener inside crash guards. The other kinds call a
 * single method on their target.
 */
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.facebook.FacebookButtonBase
import com.facebook.appevents.InternalAppEventsLogger
import com.google.android.material.datepicker.l_2
import com.google.android.material.textfield.b_2
import com.google.android.material.textfield.d_2
import com.google.android.material.textfield.j_2
import crashshield.CrashReporter
import dialog.PopupDialog
import screen.ScreenController

/**
 * Click listener whose `kind` selects the action run on the captured `target`.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as b_2
                val field = t.i
                // Nothing happens when t.i is null; the text is cleared only when present, but p()
                // runs either way.
                if (field != null) {
                    if (field.text != null) field.text.clear()
                    t.p()
                }
            }
            1 -> (target as d_2).t()
            2 -> {
                val t = target as j_2
                val field = t.f
                if (field != null) {
                    // Changing the transformation method can move the cursor, so selectionEnd is
                    // read first and restored when it is 0 or more; -1 means there is no
                    // selection, and it is skipped.
                    val selectionEnd = field.selectionEnd
                    val current = t.f
                    // Masked text becomes plain, and anything else, including plain text, becomes
                    // masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        t.f.transformationMethod = null
                    } else {
                        t.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        t.f.setSelection(selectionEnd)
                    }
                    t.p()
                }
            }
            3 -> {
                val base = target as FacebookButtonBase
                // The click is skipped entirely while the reporter marks FacebookButtonBase as
                // crashing.
                if (!CrashReporter.isCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = base.context
                        if (!CrashReporter.isCrashing(base)) {
                            // A failure while logging base.b is reported for this instance only
                            // and does not stop the listener call below.
                            try {
                                InternalAppEventsLogger.createInstance(context, null)
                                    .logEventImplicitly(base.b)
                            } catch (e: Throwable) {
                                CrashReporter.handle(base, e)
                            }
                        }
                        val externalListener = base.d
                        // base.d takes precedence; base.c is called only when base.d is null, and
                        // the click is dropped when both are null.
                        if (externalListener != null) {
                            externalListener.onClick(v)
                        } else {
                            val internalListener = base.c
                            if (internalListener != null) {
                                internalListener.onClick(v)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any other failure is reported against the FacebookButtonBase class
                        // rather than this instance.
                        CrashReporter.handle(FacebookButtonBase::class.java, e)
                    }
                }
            }
            4 -> (target as l_2).C()
            5 -> (target as PopupDialog).cancel()
            6 -> (target as ScreenController).handleClick()
            else -> {
                val popup = target as com.facebook.login.widget.b_2
                // A class-level guard applies to popup.a() as well, and its failures are reported,
                // not rethrown.
                if (!CrashReporter.isCrashing(com.facebook.login.widget.b_2::class.java)) {
                    try {
                        popup.a()
                    } catch (e: Throwable) {
                        CrashReporter.handle(com.facebook.login.widget.b_2::class.java, e)
                    }
                }
            }
        }
    }
}
