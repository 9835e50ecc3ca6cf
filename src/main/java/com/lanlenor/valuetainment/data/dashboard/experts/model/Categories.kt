/*
 * Category id and name, parcelled by hand. The Parcel constructor must read the id and then the
 * name, the same order that writeToParcel writes them in, or the two values get swapped or
 * misread.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A category as listed on a tagged expert: its id and name.
 */
data class Categories(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null name round-trips as null, because writeString accepts null and readString gives
        // it back.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Categories> {
        override fun createFromParcel(parcel: Parcel): Categories {
            return Categories(parcel)
        }

        override fun newArray(size: Int): Array<Categories?> {
            return arrayOfNulls(size)
        }
    }
}
