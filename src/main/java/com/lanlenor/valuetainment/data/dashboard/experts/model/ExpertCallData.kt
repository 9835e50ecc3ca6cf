/*
 * Describes a call with an id, an optional room id and a call type, parsed by Gson and parcelled
 * as three strings in field order.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertCallData(
    @SerializedName("id") val id: String,
    @SerializedName("room_id") val room_id: String?,
    @SerializedName("call_type") val call_type: String
) : Parcelable {
    /**
     * room_id is read without !! because it may be null, since writeString records a null and
     * readString returns it, while a null id or call type throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(room_id)
        parcel.writeString(call_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertCallData> {
        override fun createFromParcel(parcel: Parcel): ExpertCallData {
            return ExpertCallData(parcel)
        }

        override fun newArray(size: Int): Array<ExpertCallData?> {
            return arrayOfNulls(size)
        }
    }
}
