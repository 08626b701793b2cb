// Stand-in for an R8-renamed Material size interface (Material comes as an AAR): an extended FAB's width, height, layout and paddings.
package l4

import android.view.ViewGroup

interface f_2 {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getLayoutParams(): ViewGroup.LayoutParams
    fun b(): Int
    fun p(): Int
}
