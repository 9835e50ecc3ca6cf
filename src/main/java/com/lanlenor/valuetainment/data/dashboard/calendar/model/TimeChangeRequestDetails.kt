/*
 * Describes one request to change a call's start time, filled from JSON by Gson and sent between
 * Android components as a hand-written Parcelable. The Parcel constructor reads the seven strings
 * in the order writeToParcel writes them, and CREATOR calls that constructor when the object is
 * rebuilt.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeChangeRequestDetails(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("new_suggested_start_time")
    val newSuggestedStartTime: String?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("requested_by_id")
    val requestedById: String?,
    @SerializedName("requested_by_type")
    val requestedByType: String?,
    @SerializedName("status")
    val status: String?
) : Parcelable {
    /**
     * Reordering either side alone shifts values into the wrong fields, because the parcel stores
     * no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Zero flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(id)
        parcel.writeString(newSuggestedStartTime)
        parcel.writeString(reason)
        parcel.writeString(requestedById)
        parcel.writeString(requestedByType)
        parcel.writeString(status)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that the platform looks up.
     */
    companion object CREATOR : Parcelable.Creator<TimeChangeRequestDetails> {
        override fun createFromParcel(parcel: Parcel): TimeChangeRequestDetails {
            return TimeChangeRequestDetails(parcel)
        }

        override fun newArray(size: Int): Array<TimeChangeRequestDetails?> {
            return arrayOfNulls(size)
        }
    }
}
