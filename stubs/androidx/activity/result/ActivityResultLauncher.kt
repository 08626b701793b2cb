// Stand-in for AndroidX ActivityResultLauncher (androidx.activity is an AAR): starts what a registered contract makes.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
