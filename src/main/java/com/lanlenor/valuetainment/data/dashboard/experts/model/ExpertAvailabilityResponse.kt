/*
 * Wraps an availability reply as a status string plus a data object, both filled by Gson. It
 * parcels them as the status followed by the data written inline.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAvailabilityResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: ExpertAvailabilityData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ExpertAvailabilityData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The data is written inline without a type marker, so the constructor reads it back
        // through ExpertAvailabilityData.CREATOR right after the status.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertAvailabilityResponse> {
        override fun createFromParcel(parcel: Parcel): ExpertAvailabilityResponse {
            return ExpertAvailabilityResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExpertAvailabilityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
