/*
 * Shows the loader only when the observed value is true and showLoader was set. Every other pair
 * hides it with GONE: for example, true with showLoader false stays hidden.
 */
package observers

import android.view.View
import androidx.lifecycle.Observer
import com.valdano.intent.sdk.ui.b2bPg.B2bPgActivity
import paymentsdk.R

/** Shows the screen's loader while the view model works, when the merchant asked for it. */
class LoaderObserver(private val activity: B2bPgActivity, private val showLoader: Boolean) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.findViewById<View>(R.id.loader).visibility = if (value && showLoader) View.VISIBLE else View.GONE
    }
}
