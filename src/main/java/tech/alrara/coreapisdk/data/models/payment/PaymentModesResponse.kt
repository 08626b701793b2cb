/*
 * Gives a list of PaymentModesResponseItem its own class; every override below only calls
 * ArrayList's own version, so behaviour is unchanged.
 */
package tech.alrara.coreapisdk.data.models.payment

class PaymentModesResponse : ArrayList<PaymentModesResponseItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: PaymentModesResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PaymentModesResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PaymentModesResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): PaymentModesResponseItem {
        return super.removeAt(index)
    }

    /**
     * Removes the first item that is equal by data-class value equality, and returns false if
     * there is none.
     */
    override fun remove(element: PaymentModesResponseItem): Boolean {
        return super.remove(element)
    }



}
