/*
 * Wraps the status string and call data returned after scheduling a call, parsed by Gson and
 * parcelled as the status first, then the nested data's own fields.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleCallResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: ExpertCallData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The nested data is written inline with no presence marker, so ExpertCallData's reader
        // must consume exactly what its writer emits.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScheduleCallResponse> {
        override fun createFromParcel(parcel: Parcel): ScheduleCallResponse {
            return ScheduleCallResponse(
                parcel.readString()!!,
                ExpertCallData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ScheduleCallResponse?> {
            return arrayOfNulls(size)
        }
    }
}
