/*
 * Wraps the featured-experts list that Gson reads from the featured_experts key, and parcels it as
 * a count followed by each entry's own parcel form.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataFeaturedExperts(
    @SerializedName("featured_experts")
    val featuredExperts: List<FeaturedExpertEntity>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<FeaturedExpertEntity>().apply {
            // Reads the count written first by writeToParcel and then that many entries, so a
            // count of zero gives an empty list.
            repeat(parcel.readInt()) {
                add(FeaturedExpertEntity.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the elements because the parcel constructor loops on it.
        parcel.writeInt(featuredExperts.size)
        featuredExperts.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataFeaturedExperts> {
        override fun createFromParcel(parcel: Parcel): DataFeaturedExperts {
            return DataFeaturedExperts(parcel)
        }

        override fun newArray(size: Int): Array<DataFeaturedExperts?> {
            return arrayOfNulls(size)
        }
    }
}
