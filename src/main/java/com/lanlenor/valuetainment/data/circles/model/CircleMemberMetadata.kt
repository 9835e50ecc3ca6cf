/*
 * Carries paging counts for a circle member list and writes them into an Android Parcel as six
 * ints, which CREATOR reads back in the same order.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class CircleMemberMetadata(
    val total: Int,
    val page: Int,
    val limit: Int,
    val totalPages: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(page)
        parcel.writeInt(limit)
        parcel.writeInt(totalPages)
        // Booleans go in as 1 or 0 ints, and any nonzero int reads back as true.
        parcel.writeInt(if (hasNextPage) 1 else 0)
        parcel.writeInt(if (hasPreviousPage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CircleMemberMetadata> {
        override fun createFromParcel(parcel: Parcel): CircleMemberMetadata {
            // Arguments are read in the exact order writeToParcel wrote them, so reordering either
            // side would swap fields.
            return CircleMemberMetadata(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CircleMemberMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
