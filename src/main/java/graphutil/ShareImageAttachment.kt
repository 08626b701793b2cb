/*
 * attachmentName is a new random UUID for each instance, so two attachments of the same image have
 * different names.
 */
package graphutil

import android.graphics.Bitmap
import android.net.Uri
import java.util.UUID

/** An image attached to a share call, under a name of its own. */
class ShareImageAttachment(val callId: UUID, val bitmap: Bitmap?, val imageUri: Uri?) {
    val attachmentName: String = UUID.randomUUID().toString()
}
