// Stand-in for AndroidX Insets (androidx.core is an AAR): four edge sizes.
package androidx.core.graphics

class Insets(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
