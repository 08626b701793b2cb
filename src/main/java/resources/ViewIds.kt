/*
 * Re-exports the net-banking layout id as a Java static field.
 */
package resources

/** View ids read by the net-banking helper. */
object ViewIds {
    @JvmField
    val layout_netbanking = com.miremex.R.id.layout_netbanking
}
