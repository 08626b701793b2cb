/*
 * Checks the update dialog that MainActivity shows from a JSON document held at the url in the
 * onlinedialog.api property. open() points the property at the server, launches the activity and
 * runs the fetch to completion. shown() takes the latest dialog and requires it to be showing, and
 * views() flattens its window's views so that button() can find one by its label. The tests read
 * texts, click and touch the buttons, and vary the held document and the installed version to get
 * no dialog.
 */
package me.gold.modz

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.miremex.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import servers.OnlineDialogServer

@RunWith(RobolectricTestRunner::class)
class OnlineDialogTest {
    private val document = JSONObject(mapOf(
        "title" to "New version", "message" to "Please update", "version" to "2.0",
        "changelogTitle" to "What's new", "changeLogMessage" to "Faster start",
        "positivebtn" to "Download", "negativebtn" to "Later", "downloadLink" to "https://example.test/app.apk",
    )).toString()
    private val server = OnlineDialogServer(document)

    @After
    fun tearDown() {
        // Clearing the property keeps one test's server url from reaching the next test.
        System.clearProperty("onlinedialog.api")
        server.close()
    }

    /** Opens the launcher screen with the setting pointed at the stand-in; the fetch runs inline. */
    private fun open(): MainActivity {
        System.setProperty("onlinedialog.api", server.url)
        // The executor override runs each AsyncTask's work on the calling thread. idle() then runs
        // what the task posted to the main looper, so the dialog is up when open() returns.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    private fun shown(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * single() throws when no button, or more than one, has this text.
     */
    private fun button(text: String) = views(shown().window!!.decorView).filterIsInstance<Button>().single { it.text == text }

    @Test
    fun opensWithTheDialogShowingTheDocumentsTexts() {
        open()
        val texts = views(shown().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        // Buttons are TextViews too, so their labels end the list, after title, version, changelog
        // title, changelog and message.
        assertEquals(listOf("New version", "2.0", "What's new", "Faster start", "Please update", "Download", "Later"), texts)
    }

    @Test
    fun downloadButtonStartsTheIntentOnTheLink() {
        val activity = open()
        button("Download").performClick()
        // The started intent's data must be the document's downloadLink.
        assertEquals(Uri.parse("https://example.test/app.apk"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun closeButtonDismissesTheDialog() {
        val activity = open()
        button("Later").performClick()
        // Later only dismisses the dialog: no activity is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun buttonsTakeThePressedColourOnDownAndTheirOwnOnUpOrCancel() {
        open()
        // Each pair is the colour expected after ACTION_DOWN, then the one expected after
        // ACTION_UP or ACTION_CANCEL. Down and release run twice so that both release actions are
        // checked.
        for ((text, colours) in mapOf("Download" to (0xFF1565C0 to 0xFF1E88E5), "Later" to (0xFFBDBDBD to 0xFFE0E0E0))) {
            val button = button(text)
            for ((action, colour) in listOf(MotionEvent.ACTION_DOWN to colours.first, MotionEvent.ACTION_UP to colours.second,
                    MotionEvent.ACTION_DOWN to colours.first, MotionEvent.ACTION_CANCEL to colours.second)) {
                button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
                // The Long literals are cut to Int to match the ARGB int of the GradientDrawable's
                // colour state list; any other background type fails the cast.
                assertEquals(colour.toInt(), (button.background as GradientDrawable).color!!.defaultColor)
            }
        }
    }

    @Test
    fun aDocumentThatCannotBeFetchedOrReadOrIsNoUpdateShowsNothing() {
        val installed = RuntimeEnvironment.getApplication().let {
            shadowOf(it.packageManager).getInternalMutablePackageInfo(it.packageName)
        }
        // The installed version name equals the document's 2.0, so even the complete last document
        // counts as no update.
        installed.versionName = "2.0"
        // There are four held documents: null, text that is not JSON, a document without
        // downloadLink, and the full one. Each opens a fresh activity.
        for (held in listOf(null, "not json", JSONObject(document).apply { remove("downloadLink") }.toString(), document)) {
            server.document = held
            val activity = open()
            // No dialog may exist after any of the four, and the launcher stays open.
            assertNull(ShadowDialog.getLatestDialog())
            assertFalse(activity.isFinishing)
        }
    }
}
