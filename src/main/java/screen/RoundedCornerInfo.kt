package screen

import android.graphics.Point

/** A display's rounded corner: which corner, its radius and its centre. */
class RoundedCornerInfo(val position: Int, val radius: Int, val center: Point)
