/*
 * Carries one checkout's order token and preselected payment choice between components as a
 * Parcelable, built through its Builder.
 */
package tech.alrara.webviewsdk.models

import android.os.Parcel
import android.os.Parcelable

/** What the payment screen needs for one checkout: the order token and the preselected payment. */
class AlraraCheckoutOptions private constructor(
    val orderToken: String?,
    val paymentModeCode: String?,
    val bankCode: String?,
    val walletCode: String?,
    val paymentFlow: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the reads in createFromParcel; swapping two lines would
     * hand, say, the bank code to walletCode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderToken)
        dest.writeString(paymentModeCode)
        dest.writeString(bankCode)
        dest.writeString(walletCode)
        dest.writeString(paymentFlow)
    }

    /**
     * Every field starts null and stays null unless set. Only setOrderToken accepts null, and each
     * build makes a new object from the current values.
     */
    class Builder {
        private var orderToken: String? = null
        private var paymentModeCode: String? = null
        private var bankCode: String? = null
        private var walletCode: String? = null
        private var paymentFlow: String? = null

        fun setOrderToken(orderToken: String?) = apply { this.orderToken = orderToken }
        fun setPaymentModeCode(paymentModeCode: String) = apply { this.paymentModeCode = paymentModeCode }
        fun setBankCode(bankCode: String) = apply { this.bankCode = bankCode }
        fun setWalletCode(walletCode: String) = apply { this.walletCode = walletCode }
        fun setPaymentFlow(paymentFlow: String) = apply { this.paymentFlow = paymentFlow }
        fun build() = AlraraCheckoutOptions(orderToken, paymentModeCode, bankCode, walletCode, paymentFlow)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlraraCheckoutOptions> {
            // Reads five strings in the order they were written; a string written as null comes
            // back null.
            override fun createFromParcel(parcel: Parcel) =
                AlraraCheckoutOptions(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<AlraraCheckoutOptions>(size)
        }
    }
}
