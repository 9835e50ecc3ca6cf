/*
 * Gson model holding the list of category entries, Parcelable so it can be embedded inline in
 * CategoryResponse's parcel.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataCategory(
    @SerializedName("categories") val categories: List<CategoryEntity>
) : Parcelable {
    /**
     * Reads the count and then calls CategoryEntity.CREATOR once per entry. For three categories
     * it reads 3 and then three entries in order. A count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { CategoryEntity.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size followed by each category written in place
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataCategory> {
        override fun createFromParcel(parcel: Parcel): DataCategory {
            return DataCategory(parcel)
        }

        override fun newArray(size: Int): Array<DataCategory?> {
            return arrayOfNulls(size)
        }
    }
}
