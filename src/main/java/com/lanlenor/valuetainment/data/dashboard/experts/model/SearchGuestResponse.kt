/*
 * Carries a guest search reply with a status, a result number, a has_more flag and optional data,
 * mapped from JSON by Gson. Parcelling writes these in declaration order and encodes both the flag
 * and whether data is present as ints.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchGuestResponse(
    @SerializedName("status") val status: String,
    @SerializedName("result") val result: Int,
    @SerializedName("has_more") val has_more: Boolean,
    @SerializedName("data") val `data`: SearchGuestData?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(result)
        // The boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (has_more) 1 else 0)
        // A 1 or 0 marker goes before data, so a null can be restored without reading any further.
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchGuestResponse> {
        override fun createFromParcel(parcel: Parcel): SearchGuestResponse {
            return SearchGuestResponse(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SearchGuestData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SearchGuestResponse?> {
            return arrayOfNulls(size)
        }
    }
}
