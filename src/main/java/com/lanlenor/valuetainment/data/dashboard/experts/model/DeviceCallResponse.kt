/*
 * Pairs a status string with a DeviceRequest payload from a JSON response, and parcels the status
 * first, then the payload's own parcel form.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceRequest

data class DeviceCallResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("data")
    val data: DeviceRequest
) : Parcelable {
    /**
     * The status has to be read before the DeviceRequest because the nested creator reads the data
     * that follows it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DeviceRequest.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceCallResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceCallResponse {
            return DeviceCallResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeviceCallResponse?> {
            return arrayOfNulls(size)
        }
    }
}
