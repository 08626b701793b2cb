/*
 * Observes ActivityResult values and chooses by the result intent's data URI. With no URI, the
 * screen finishes with the result. An http or https URI opens WebViewFragment in the screen's
 * container. Any other URI is launched once through deeplinkLauncher, and that app's result comes
 * back through onActivityResult, which finishes the screen with it.
 */
package observers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.valdano.intent.sdk.ui.b2bPg.B2bPgActivity
import paymentsdk.R
import ui.webview.WebViewFragment

/**
 * Hands the screen's result to the merchant. A web page result is shown in the screen's web
 * fragment; an app intent or deep link is launched once, and the launched app's result is passed back.
 */
class ActivityResultHandler(private val activity: B2bPgActivity) : Observer<ActivityResult>, ActivityResultCallback<ActivityResult> {
    override fun onChanged(value: ActivityResult) {
        val link = value.data?.data
        val factory = activity.objectFactory
        when {
            // A missing intent is replaced by an empty one, so sendResultAndFinish always receives
            // an Intent.
            link == null -> activity.sendResultAndFinish(value.resultCode, value.data ?: Intent())
            // The scheme check is exact, so HTTPS in capitals falls through to the deep-link
            // branch.
            link.scheme == "http" || link.scheme == "https" -> activity.supportFragmentManager.beginTransaction()
                .replace(R.id.web_fragment_container, WebViewFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("data_factory", factory)
                        putString("URL", link.toString())
                    }
                }).commit()
            // After one launch, later non-web results match no branch and are ignored.
            !activity.deeplinkLaunched -> try {
                // Set before the launch, so a repeated emission can't launch twice; it stays true
                // even if the launch throws.
                activity.deeplinkLaunched = true
                activity.deeplinkLauncher.launch(value.data!!)
            } catch (e: ActivityNotFoundException) {
                // When no app can take the intent, the screen finishes as cancelled, with the
                // exception message under B2B_PG_Response.
                activity.sendResultAndFinish(android.app.Activity.RESULT_CANCELED, Intent().putExtra("B2B_PG_Response", e.message))
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) = activity.sendResultAndFinish(result.resultCode, result.data ?: Intent())
}
