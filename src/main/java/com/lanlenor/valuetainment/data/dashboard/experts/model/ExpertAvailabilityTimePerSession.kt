/*
 * Holds one session's start and end times as strings from JSON and parcels them as two strings,
 * start first.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAvailabilityTimePerSession(
    @SerializedName("time_start") val timeStart: String,
    @SerializedName("time_end") val timeEnd: String
) : Parcelable {
    /**
     * Reads start then end to mirror writeToParcel, since swapping either order would exchange the
     * two times, and a null string throws through the !!.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeStart)
        parcel.writeString(timeEnd)
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertAvailabilityTimePerSession> {
        override fun createFromParcel(parcel: Parcel): ExpertAvailabilityTimePerSession {
            return ExpertAvailabilityTimePerSession(parcel)
        }

        override fun newArray(size: Int): Array<ExpertAvailabilityTimePerSession?> {
            return arrayOfNulls(size)
        }
    }
}
