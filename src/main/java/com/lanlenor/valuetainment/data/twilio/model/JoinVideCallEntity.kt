/*
 * Holds the details needed to join a video room, which Gson fills from the JSON keys given in
 * @SerializedName and which is passed between Android components as a Parcelable. A Parcel carries
 * no field names, so writeToParcel and the Parcel constructor must handle the nine values in the
 * same order and with the same types.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JoinVideCallEntity(
    @SerializedName("room_name") val room_name: String?,
    @SerializedName("token_jwt") val accessToken: String,
    @SerializedName("expert") val expert: Boolean,
    @SerializedName("owner") val owner: Boolean,
    @SerializedName("owner_id") val owner_id: String,
    @SerializedName("expert_name") val expert_name: String,
    @SerializedName("expert_identity") val expert_identity: String,
    @SerializedName("time_addition_duration_in_seconds") val time_addition_duration_in_seconds: Int,
    @SerializedName("time_left") val time_left: Int
) : Parcelable {
    /**
     * Reads the values back in the exact order writeToParcel wrote them. Only room_name may come
     * back null, and every other string is asserted non-null with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(room_name)
        parcel.writeString(accessToken)
        // Booleans travel as ints, 1 for true and 0 for false, and the constructor turns any
        // nonzero int back into true.
        parcel.writeInt(if (expert) 1 else 0)
        parcel.writeInt(if (owner) 1 else 0)
        parcel.writeString(owner_id)
        parcel.writeString(expert_name)
        parcel.writeString(expert_identity)
        parcel.writeInt(time_addition_duration_in_seconds)
        parcel.writeInt(time_left)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances, so the companion must keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<JoinVideCallEntity> {
        override fun createFromParcel(parcel: Parcel): JoinVideCallEntity {
            return JoinVideCallEntity(parcel)
        }

        override fun newArray(size: Int): Array<JoinVideCallEntity?> {
            return arrayOfNulls(size)
        }
    }
}
