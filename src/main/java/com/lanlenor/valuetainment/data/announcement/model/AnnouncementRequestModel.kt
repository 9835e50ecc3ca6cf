/*
 * Request body for posting an announcement, with text content and attachment id 0 as defaults. It
 * writes to a Parcel in the same field order it is read back.
 */
package com.lanlenor.valuetainment.data.announcement.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnnouncementRequestModel(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("content_type")
    val contentType: String = "text",
    @SerializedName("attachment_id")
    val attachmentId: Int? = 0,
    @SerializedName("individual_ids")
    val individualIds: List<String>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(contentType)
        // attachmentId is written as a presence flag plus its value, so the default 0 writes 1, 0
        // and null writes only 0.
        when (attachmentId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(attachmentId)
            }
        }
        dest.writeStringList(individualIds)
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementRequestModel> {
        /**
         * contentType is non-null and always written, so reading it uses !!. individualIds comes
         * back as an ArrayList, or as null if null was written.
         */
        override fun createFromParcel(parcel: Parcel) = AnnouncementRequestModel(
            parcel.readString(),
            parcel.readString()!!,
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            parcel.createStringArrayList(),
        )

        override fun newArray(size: Int) = arrayOfNulls<AnnouncementRequestModel?>(size)
    }
}
