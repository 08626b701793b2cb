/*
 * Each factory fills one image source and leaves the other null. cleanUp only empties the caller's
 * list and does not touch the bitmaps or Uris.
 */
package graphutil

import android.graphics.Bitmap
import android.net.Uri
import java.util.UUID

/** Makes the image attachments of a share call, and lets them go. */
object ShareImageUtils {
    @JvmStatic
    fun createBitmapAttachment(callId: UUID, bitmap: Bitmap) = ShareImageAttachment(callId, bitmap, null)

    @JvmStatic
    fun createUriAttachment(callId: UUID, imageUri: Uri) = ShareImageAttachment(callId, null, imageUri)

    @JvmStatic
    fun cleanUp(attachments: MutableList<ShareImageAttachment>) = attachments.clear()
}
