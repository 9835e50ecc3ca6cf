package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON key in its SerializedName annotation, and Parcelable lets
 * the whole page response be passed through a Parcel.
 */
data class FeaturedExpertsResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: DataFeaturedExperts,
    @SerializedName("results")
    val results: Int,
    @SerializedName("total_pages")
    val totalPages: Int,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("next_page")
    val nextPage: Int?,
    @SerializedName("prev_page")
    val prevPage: Int?,
    @SerializedName("has_more")
    val hasMore: Boolean
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. Each nullable page number is
     * preceded by a 0/1 flag, so a 0 yields null without reading a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DataFeaturedExperts.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // Written inline rather than with writeParcelable, so the constructor must read it back
        // directly through DataFeaturedExperts.CREATOR.
        data.writeToParcel(parcel, flags)
        parcel.writeInt(results)
        parcel.writeInt(totalPages)
        parcel.writeInt(currentPage)
        // Flag then value: nextPage = 3 writes 1 and 3, while null writes only 0.
        parcel.writeInt(if (nextPage == null) 0 else 1)
        nextPage?.let { parcel.writeInt(nextPage) }
        parcel.writeInt(if (prevPage == null) 0 else 1)
        prevPage?.let { parcel.writeInt(it) }
        // The Boolean is stored as 1 or 0 and read back as non-zero.
        parcel.writeInt(if (hasMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static CREATOR field to rebuild
     * Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<FeaturedExpertsResponse> {
        override fun createFromParcel(parcel: Parcel): FeaturedExpertsResponse {
            return FeaturedExpertsResponse(parcel)
        }

        override fun newArray(size: Int): Array<FeaturedExpertsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
