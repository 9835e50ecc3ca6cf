/*
 * Wraps a status string and a DataJoinVideoCall payload, which Gson reads from JSON. It is
 * Parcelable, with the payload written inline after the status rather than as a tagged Parcelable.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JoinVideoCallResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: DataJoinVideoCall,
) : Parcelable {

    /**
     * Reading the payload through its own CREATOR works only because writeToParcel puts it
     * directly after status, with no class name or null marker in between.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DataJoinVideoCall.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JoinVideoCallResponse> {
        override fun createFromParcel(parcel: Parcel): JoinVideoCallResponse {
            return JoinVideoCallResponse(parcel)
        }

        override fun newArray(size: Int): Array<JoinVideoCallResponse?> {
            return arrayOfNulls(size)
        }
    }
}
