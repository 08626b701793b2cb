// Stand-in for AndroidX ActivityResultCallback (androidx.activity is an AAR): takes a started activity's result.
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
