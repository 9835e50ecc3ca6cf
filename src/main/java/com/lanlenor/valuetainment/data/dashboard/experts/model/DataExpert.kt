/*
 * Gson model for a page of experts with an optional result count and an optional more-pages flag,
 * Parcelable for passing between components. Nullable Int and Boolean fields are each encoded as a
 * presence flag followed by the value. The experts list is encoded as a count followed by each
 * entry with its class name.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataExpert(
    @SerializedName("results") val results: Int?,
    @SerializedName("has_more") val hasMore: Boolean?,
    @SerializedName("experts") val experts: List<ExpertEntity>
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        List(parcel.readInt()) {
            // Each entry is read with readParcelable, the mirror of writeParcelable on the write
            // side, using this class's loader.
            parcel.readParcelable<ExpertEntity>(DataExpert::class.java.classLoader)
        } as List<ExpertEntity>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (results == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For results = 12 the parcel gets 1 then 12. For null it gets only 0, so the reader
            // skips the value.
            parcel.writeInt(results)
        }
        if (hasMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // hasMore = true becomes 1, 1, false becomes 1, 0, and null becomes a single 0.
            parcel.writeInt(if (hasMore) 1 else 0)
        }
        parcel.writeInt(experts.size)
        for (expert in experts) {
            parcel.writeParcelable(expert, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataExpert> {
        override fun createFromParcel(parcel: Parcel): DataExpert {
            return DataExpert(parcel)
        }

        override fun newArray(size: Int): Array<DataExpert?> {
            return arrayOfNulls(size)
        }
    }
}
