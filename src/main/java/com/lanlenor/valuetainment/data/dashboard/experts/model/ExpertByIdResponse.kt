/*
 * Wraps a reply that fetches one expert as a status plus a DataExpertById, parsed by Gson. It is
 * parcelled as the status string followed by the data written inline.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertByIdResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: DataExpertById
) : Parcelable {
    /**
     * Must read the status first and then hand the same parcel to DataExpertById.CREATOR, matching
     * the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DataExpertById.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertByIdResponse> {
        override fun createFromParcel(parcel: Parcel): ExpertByIdResponse {
            return ExpertByIdResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExpertByIdResponse?> {
            return arrayOfNulls(size)
        }
    }
}
