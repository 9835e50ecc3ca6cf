/*
 * Carries the parameters for an availability query: an expert id, a date range and a call
 * duration, all as strings. Gson serializes it under the shown keys, and it can be parcelled
 * between components.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAvailabilityRequest(
    @SerializedName("expertId") val expertId: String,
    @SerializedName("date_initial") val dateInitial: String,
    @SerializedName("date_end") val dateEnd: String,
    @SerializedName("callDuration") val callDuration: String
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them, and the !! makes a null
     * string in the parcel throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expertId)
        parcel.writeString(dateInitial)
        parcel.writeString(dateEnd)
        parcel.writeString(callDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertAvailabilityRequest> {
        override fun createFromParcel(parcel: Parcel): ExpertAvailabilityRequest {
            return ExpertAvailabilityRequest(parcel)
        }

        /**
         * The Parcelable contract requires this method to build typed arrays, and the slots start
         * null.
         */
        override fun newArray(size: Int): Array<ExpertAvailabilityRequest?> {
            return arrayOfNulls(size)
        }
    }
}
