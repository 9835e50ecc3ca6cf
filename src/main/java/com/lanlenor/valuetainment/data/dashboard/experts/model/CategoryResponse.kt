/*
 * Gson model for a category listing that can also travel through an Android Parcel, written and
 * read in the same fixed order: status, then the category data.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: DataCategory
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        DataCategory.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The category payload is written inline, without a class name, so the read side must use
        // DataCategory.createFromParcel rather than readParcelable.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryResponse {
            return CategoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<CategoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
