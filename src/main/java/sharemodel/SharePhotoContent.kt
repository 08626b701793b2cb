package sharemodel

import android.graphics.Bitmap
import android.net.Uri

/** Photos to share. */
class SharePhotoContent(val photos: List<SharePhoto?>?)

/** A photo to share, as a bitmap or a Uri. */
class SharePhoto(val bitmap: Bitmap?, val imageUri: Uri?)
