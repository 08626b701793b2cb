// Stand-in for R8-renamed WorkManager Operation types (WorkManager comes as an AAR): the operation, and its in-progress, success and failure states.
package androidx.work

interface s_2 {
    companion object {
        @JvmField val s0 = E.b_2()
    }
}

class r_2 : E.b_2()

class p_2(@JvmField val a: Throwable) : E.b_2()
