/*
 * Pairs a status string with a DataTimeAddition payload, which Gson maps from JSON. It is
 * parcelled the same way as JoinVideoCallResponse: the status first, then the payload's own fields
 * inline.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeAdditionResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: DataTimeAddition
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DataTimeAddition.CREATOR.createFromParcel(parcel)
    )

    /**
     * Reading back relies on this order, because the constructor takes the string before handing
     * the rest of the Parcel to DataTimeAddition.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeAdditionResponse> {
        override fun createFromParcel(parcel: Parcel): TimeAdditionResponse {
            return TimeAdditionResponse(parcel)
        }

        override fun newArray(size: Int): Array<TimeAdditionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
