/*
 * Puts a ParcelFileDescriptor or a Uri behind one Parcelable. describeContents and writeToParcel
 * pass through to the wrapped object, so a descriptor reports CONTENTS_FILE_DESCRIPTOR and its
 * file descriptor goes into the parcel.
 */
package graph

import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable

/** A file to upload as a staging resource, given as an open descriptor or a content Uri. */
class StagingResourceFile private constructor(private val resource: Parcelable) : Parcelable {
    constructor(descriptor: ParcelFileDescriptor) : this(descriptor as Parcelable)
    constructor(uri: Uri) : this(uri as Parcelable)

    override fun describeContents(): Int = resource.describeContents()

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(resource, flags)
}
