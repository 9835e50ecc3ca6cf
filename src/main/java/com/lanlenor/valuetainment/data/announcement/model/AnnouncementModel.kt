/*
 * Holds announcement status fields parsed by Gson and flattens them into a Parcel by hand.
 * writeToParcel and createFromParcel must keep the same field order, since a Parcel is read back
 * by position and not by name.
 */
package com.lanlenor.valuetainment.data.announcement.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnnouncementModel(
    @SerializedName("status")
    val isAnnouncementOpen: Boolean? = null,
    @SerializedName("timestamp")
    val timestamp: String? = null,
    @SerializedName("has_recipients")
    val hasRecipients: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Boolean takes a presence int, then 1 or 0 for the value: false writes 1, 0,
        // while null writes only 0.
        when (isAnnouncementOpen) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isAnnouncementOpen) 1 else 0)
            }
        }
        dest.writeString(timestamp)
        when (hasRecipients) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (hasRecipients) 1 else 0)
            }
        }
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementModel> {
        /**
         * Reads fields in write order; the second readInt runs only when the presence flag is
         * non-zero, which matches the value int that is left out for null.
         */
        override fun createFromParcel(parcel: Parcel) = AnnouncementModel(
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<AnnouncementModel?>(size)
    }
}
