/*
 * Records whether the expert and the individual have joined. Gson reads it from JSON, and it is
 * passed around as a Parcelable. Each Boolean is written as an int, 1 for true and 0 for false,
 * with expert first.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ParticipantsInfo(
    @SerializedName("expert_joined")
    val expertJoined: Boolean,

    @SerializedName("individual_joined")
    val individualJoined: Boolean,
): Parcelable{
    /**
     * Reads in the same order as writeToParcel, expert then individual; any nonzero int reads as
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (expertJoined) 1 else 0)
        parcel.writeInt(if (individualJoined) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParticipantsInfo> {
        override fun createFromParcel(parcel: Parcel): ParticipantsInfo {
            return ParticipantsInfo(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
