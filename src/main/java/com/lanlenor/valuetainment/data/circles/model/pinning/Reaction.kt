/*
 * Parcels a reaction's user id and timestamp as two nullable strings, written and read back in the
 * same order.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Reaction(
    val userId: String?,
    val reactedAt: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // userId must stay first here and in createFromParcel. Reads are positional, so reordering
        // only one side would swap the two values.
        parcel.writeString(userId)
        parcel.writeString(reactedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reaction> {
        override fun createFromParcel(parcel: Parcel): Reaction {
            return Reaction(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Reaction?> {
            return arrayOfNulls(size)
        }
    }
}
