/*
 * Parcelable attachment with a required type and optional media and image URLs, serialized by hand
 * in a fixed field order.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class Attachment(
    val type: String,
    val mediaUrl: String?,
    val imageUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(mediaUrl)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            // Reads follow the write order type, mediaUrl, imageUrl; the !! holds because type is
            // non-null when written, but a parcel whose first string is null throws.
            return Attachment(parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

}
