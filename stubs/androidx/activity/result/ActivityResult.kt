// Stand-in for AndroidX ActivityResult (androidx.activity is an AAR): a started activity's result code and data.
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)
