/*
 * Holds three optional strings and parcels them in a fixed order. writeString and readString carry
 * null themselves, so no presence marker is needed. The constructor must read the strings in the
 * same order as writeToParcel writes them. GroupDetails writes this object inline after its own
 * marker.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class GroupMetadata(
    val additionalProp1: String?,
    val additionalProp2: String?,
    val additionalProp3: String?
    ) : Parcelable {
    /**
     * Reads the strings in write order. Swapping two reads would silently swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionalProp1)
        parcel.writeString(additionalProp2)
        parcel.writeString(additionalProp3)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupMetadata> {
        override fun createFromParcel(parcel: Parcel): GroupMetadata {
            return GroupMetadata(parcel)
        }

        override fun newArray(size: Int): Array<GroupMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
