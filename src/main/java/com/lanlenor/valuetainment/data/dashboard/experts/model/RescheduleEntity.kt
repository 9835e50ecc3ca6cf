/*
 * Carries a call's start time and optional duration under two JSON keys, and parcels both as plain
 * strings, start time first.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RescheduleEntity (
    @SerializedName("scheduled_time_start") val scheduled_time_start: String,
    @SerializedName("scheduled_call_duration") val scheduled_call_duration: String ?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheduled_time_start)
        // writeString accepts null, so a missing duration round-trips as null. The start time is
        // read back with !! and so must never be null here.
        parcel.writeString(scheduled_call_duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RescheduleEntity> {
        override fun createFromParcel(parcel: Parcel): RescheduleEntity {
            return RescheduleEntity(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RescheduleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
