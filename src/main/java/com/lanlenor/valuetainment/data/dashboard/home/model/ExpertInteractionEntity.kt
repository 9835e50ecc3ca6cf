/*
 * Describes one expert interaction, with Gson mapping JSON keys such as rate_in_decimal onto
 * fields, and makes it Parcelable. Every field may be null. The three strings go through
 * writeString and readString directly, while each Boolean, Int and Double is written as a 0/1
 * presence flag followed by its value. The Parcel constructor reads the fields in the exact order
 * writeToParcel writes them.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertInteractionEntity(
    @SerializedName("interaction_id")
    val interactionId: String?,
    @SerializedName("interaction_type")
    val interactionType: String?,
    @SerializedName("call_type")
    val callType: String?,
    @SerializedName("extra_user")
    val extraUser: Boolean?,
    @SerializedName("extra_user_rate")
    val extraUserRate: Int?,
    @SerializedName("is_time_addition")
    val isTimeAddition: Boolean?,
    @SerializedName("rate_in_decimal")
    val rate: Double?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ExpertInteractionEntity> {
        override fun createFromParcel(parcel: Parcel): ExpertInteractionEntity {
            return ExpertInteractionEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExpertInteractionEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Booleans take two ints: the presence flag, then 1 for true or 0 for false, turned back into
     * a Boolean by comparing with 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(interactionId)
            writeString(interactionType)
            writeString(callType)

            // Example: a false extraUser writes 1 then 0, a true one writes 1 then 1, and null
            // writes a single 0 that the constructor reads as null.
            if (extraUser == null) writeInt(0) else {
                writeInt(1).let {
                    if (extraUser) {
                        writeInt(1)
                    } else {
                        writeInt(0)
                    }
                }
            }

            if (extraUserRate == null) writeInt(0) else writeInt(1).let {
                writeInt(
                    extraUserRate
                )
            }

            if (isTimeAddition == null) writeInt(0) else {
                writeInt(1).let {
                    if (isTimeAddition) {
                        writeInt(1)
                    } else {
                        writeInt(0)
                    }
                }
            }

            // rate is the only Double and is written last, matching the constructor's final
            // readDouble.
            if (rate == null) writeInt(0) else writeInt(1).let {
                writeDouble(
                    rate
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
