/*
 * Re-exports the update-order error string id as a Java static field.
 */
package resources

import tech.alrara.webviewsdk.R

/** String resource ids read by the web-view launch. */
object Strings {
    @JvmField
    val error_in_update_order = R.string.error_in_update_order
}
