/*
 * Plays one dialog step. A local server serves the step's document, and its URL is passed through
 * the onlinedialog.api system property while a fresh MainActivity starts; the property is cleared
 * once startup and one idle are done. The dialog shown is then read through its leaf views, and
 * the button named by "click" is pressed.
 */
package com.miremex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import servers.OnlineDialogServer

/**
 * Launcher step {"do": "dialog", "document": {...}, "click": "<button text>"}: the stand-in serves the
 * document (none: 404), MainActivity opens, and the online dialog's texts are printed; then the
 * button named by "click" is pressed and what it did is printed.
 */
object DialogSteps {
    /**
     * Collects leaf views depth first; groups themselves are left out, only their childless
     * descendants are kept.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    fun run(step: JSONObject) = OnlineDialogServer(step.optJSONObject("document")?.toString()).use { server ->
        println(">> $step")
        System.setProperty("onlinedialog.api", server.url)
        // Runs AsyncTask work on the calling thread, so the request completes during startup
        // before the dialog is looked for.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("onlinedialog.api")
        // A dialog that was shown earlier but has since closed counts as none.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog == null) return@use println("<< no dialog")
        val shown = views(dialog.window!!.decorView).filterIsInstance<TextView>()
        shown.forEach { println("<< ${if (it is Button) "button" else "text"}: ${it.text}") }
        val click = step.optString("click").ifEmpty { return@use }
        // single throws if no button, or more than one, carries the text.
        shown.filterIsInstance<Button>().single { it.text == click }.performClick()
        println("<< clicked $click: started ${shadowOf(activity).nextStartedActivity?.data}, dialog showing ${dialog.isShowing}")
    }
}
