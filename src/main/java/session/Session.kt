/*
 * Two Parcelable wrappers, each flattened to one nullable string, so a broadcast can carry a token
 * or a profile id.
 */
package session

import android.os.Parcel
import android.os.Parcelable

/** An access token passed in a broadcast. */
class SessionToken(val token: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes exactly one string and createFromParcel reads one back, so both sides must stay in
     * step; a null field round-trips as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(token)

    companion object {
        // Android finds the creator through a static field named CREATOR, which @JvmField
        // provides.
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionToken> {
            override fun createFromParcel(source: Parcel) = SessionToken(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<SessionToken>(size)
        }
    }
}

/** A user profile passed in a broadcast. */
class UserProfile(val id: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(source: Parcel) = UserProfile(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
        }
    }
}
