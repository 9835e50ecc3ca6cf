/*
 * Makes a nullable list of user ids and a nullable display color parcelable; the Parcel
 * constructor must read fields in the order writeToParcel writes them, the list first and then the
 * color.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class ModeratorData(
    val userId: List<String>?,
    val displayColor: String?
): Parcelable {
    /**
     * A null userId written by writeStringList reads back here as null.
     */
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
        val CREATOR = object : Parcelable.Creator<ModeratorData> {
            override fun createFromParcel(parcel: Parcel) = ModeratorData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ModeratorData>(size)
        }
    }
}
