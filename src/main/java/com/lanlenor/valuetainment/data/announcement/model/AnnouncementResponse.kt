/*
 * Result of posting an announcement: a required status and an optional message, stored in a Parcel
 * as two strings.
 */
package com.lanlenor.valuetainment.data.announcement.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AnnouncementResponse(@SerializedName("status") val status: String, @SerializedName("message") val message: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementResponse> {
        override fun createFromParcel(parcel: Parcel): AnnouncementResponse {
            // Reads the strings in write order; status is asserted non-null because the
            // constructor requires it.
            return AnnouncementResponse(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<AnnouncementResponse?> {
            return arrayOfNulls(size)
        }
    }
}
