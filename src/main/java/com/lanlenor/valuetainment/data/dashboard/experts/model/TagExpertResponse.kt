/*
 * Carries a status string and a list of Data through an Android Parcel. CREATOR reads the values
 * back in the same order that writeToParcel writes them.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagExpertResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: List<Data>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // Element count followed by each element's own parcel contents
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagExpertResponse> {
        override fun createFromParcel(parcel: Parcel): TagExpertResponse {
            // The non-null assertion throws if the stored status is null; writeToParcel always
            // writes the non-null status property.
            val status = parcel.readString()!!
            val size = parcel.readInt()
            val data = ArrayList<Data>(size)
            // Reads exactly as many elements as the stored count, so a count of zero yields an
            // empty list.
            for (i in 0 until size) {
                data.add(Data.CREATOR.createFromParcel(parcel))
            }
            return TagExpertResponse(status, data)
        }

        override fun newArray(size: Int): Array<TagExpertResponse?> {
            return arrayOfNulls(size)
        }
    }
}
