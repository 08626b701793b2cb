// Stand-in for AndroidX OnBackPressedCallback (androidx.activity is an AAR): a screen's own back handling.
package androidx.activity

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}
