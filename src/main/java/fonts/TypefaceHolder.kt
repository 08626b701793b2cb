/*
 * A fun interface, so a lambda can take the loaded typeface.
 */
package fonts

import android.graphics.Typeface

/** Receives a loaded typeface. */
fun interface TypefaceHolder {
  fun onTypeface(typeface: Typeface)
}
