/*
 * Adapts the androidx result callback to a single untyped onResult, so implementers handle results
 * as Any?.
 */
package activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** An activity-result callback under the dispatcher's name. */
interface ResultCallback : ActivityResultCallback<ActivityResult> {
    fun onResult(result: Any?)

    /**
     * Each delivered result is forwarded unchanged.
     */
    override fun onActivityResult(result: ActivityResult) = onResult(result)
}
