// Stand-in for R8-renamed AndroidX emoji2 types (an AAR, not a plain jar): the span-adding processor, emoji metadata, its span and the spannable wrapper.
package g1

import android.text.Spannable

interface n_2 {
    fun a(sequence: CharSequence, start: Int, end: Int, info: u_2): Boolean

    fun getResult(): Any?
}

class u_2(@JvmField val c: Int)

class v_2(@JvmField val info: u_2)

class x_2(private val text: Spannable) : Spannable by text {
    override fun toString(): String = text.toString()
}
