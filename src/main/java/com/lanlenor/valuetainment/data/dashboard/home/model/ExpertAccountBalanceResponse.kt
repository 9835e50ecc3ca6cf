/*
 * Wraps a status string and an ExpertAccountBalanceData payload mapped by Gson from JSON, and
 * makes the pair Parcelable.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAccountBalanceResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName( "data")
    val data: ExpertAccountBalanceData
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ExpertAccountBalanceResponse> {
        override fun createFromParcel(parcel: Parcel): ExpertAccountBalanceResponse {
            return ExpertAccountBalanceResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExpertAccountBalanceResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the status first and then hands the same parcel to the payload's CREATOR, mirroring
     * the order used by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        (parcel.readString() ?: null)!!,
        ExpertAccountBalanceData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(status)
            // The payload writes straight into this parcel without a type marker, so reading
            // relies on calling its CREATOR at this same point.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
