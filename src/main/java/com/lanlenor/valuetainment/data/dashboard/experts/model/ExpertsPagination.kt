package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Page size and 1-based page number of a paged list request. Both are mutable so a pager can move
 * the same filter from page to page.
 */
data class ExpertsPagination(
    @SerializedName("per_page") var per_page: Int?,
    @SerializedName("page") var page: Int?
) : Parcelable {
    // Each value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (value in listOf(per_page, page)) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertsPagination> {
        override fun createFromParcel(parcel: Parcel): ExpertsPagination {
            return ExpertsPagination(parcel)
        }

        override fun newArray(size: Int): Array<ExpertsPagination?> {
            return arrayOfNulls(size)
        }
    }
}
