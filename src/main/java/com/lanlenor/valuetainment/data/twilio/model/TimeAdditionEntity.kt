/*
 * Describes one time addition, with its id, call id, status, duration, rate and creation time, and
 * is deserialised by Gson and Parcelable. rate has no @SerializedName, so its JSON key comes from
 * Gson's naming policy applied to the property name. Strings and ints follow a fixed sequence that
 * the constructor and writeToParcel must keep identical.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeAdditionEntity(
    @SerializedName("id") val id: String,
    @SerializedName("expert_call_id") val expert_call_id: String,
    @SerializedName("status") val status: String,
    @SerializedName("duration") val duration: Int,
    val rate: Int,
    @SerializedName("created_at") val created_at: String
) : Parcelable {
    /**
     * Every string is asserted non-null, so a Parcel carrying null in any of the four string slots
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(expert_call_id)
        parcel.writeString(status)
        parcel.writeInt(duration)
        parcel.writeInt(rate)
        parcel.writeString(created_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeAdditionEntity> {
        override fun createFromParcel(parcel: Parcel): TimeAdditionEntity {
            return TimeAdditionEntity(parcel)
        }

        override fun newArray(size: Int): Array<TimeAdditionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
