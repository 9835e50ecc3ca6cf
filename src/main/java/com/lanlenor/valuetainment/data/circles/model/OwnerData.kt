/*
 * Makes a nullable list of user ids and a nullable display color parcelable, with the same layout
 * as ModeratorData: the constructor reads the list first, then the color.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class OwnerData(
    val userId: List<String>?,
    val displayColor: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeStringList(userId)
        parcel.writeString(displayColor)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OwnerData> {
            override fun createFromParcel(parcel: Parcel) = OwnerData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<OwnerData>(size)
        }
    }
}
