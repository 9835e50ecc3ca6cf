/*
 * Pairs a day label with its list of available session times from JSON, and parcels the day
 * string, the list size, then each session in order.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpertAvailabilityDays(
    @SerializedName("day")
    val day: String,
    @SerializedName("available_time")
    val availableTime: List<ExpertAvailabilityTimePerSession>,

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<ExpertAvailabilityTimePerSession>().apply {
            // The size read here is the one writeToParcel wrote after the day, and each pass reads
            // one session's parcel form.
            repeat(parcel.readInt()) {
                add(ExpertAvailabilityTimePerSession.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is day, count, then sessions, and the constructor reads them back in the same
        // order.
        parcel.writeString(day)
        parcel.writeInt(availableTime.size)
        availableTime.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertAvailabilityDays> {
        override fun createFromParcel(parcel: Parcel): ExpertAvailabilityDays {
            return ExpertAvailabilityDays(parcel)
        }

        override fun newArray(size: Int): Array<ExpertAvailabilityDays?> {
            return arrayOfNulls(size)
        }
    }
}
