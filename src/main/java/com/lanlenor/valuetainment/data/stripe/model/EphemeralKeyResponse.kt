/*
 * Wraps a status string and a DataEphemeralKey payload so Gson can parse them and a Parcel can
 * carry them.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EphemeralKeyResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: DataEphemeralKey
) : Parcelable {
    /**
     * Reads status first, then passes the same parcel to DataEphemeralKey's CREATOR, which matches
     * writeToParcel writing status before the nested data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        DataEphemeralKey.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The nested object writes itself inline into this parcel.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EphemeralKeyResponse> {
        override fun createFromParcel(parcel: Parcel): EphemeralKeyResponse {
            return EphemeralKeyResponse(parcel)
        }

        override fun newArray(size: Int): Array<EphemeralKeyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
