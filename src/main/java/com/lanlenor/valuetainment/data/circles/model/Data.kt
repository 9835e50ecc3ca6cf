/*
 * Parcels an optional User list by hand, so the list can be passed through a Parcel with null kept
 * distinct from empty: null writes a single 0, while an empty list writes 1 then 0.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Data(
    val users: List<User>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data = Data(parcel)
        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }

    // A non-zero flag marks a present list; the element count follows it.
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            // The argument to take is read before the lazy sequence runs, so the count is consumed
            // ahead of the first User, matching the order in writeToParcel.
            generateSequence { parcelableCreator<User>().createFromParcel(parcel) }.take(parcel.readInt()).toList()
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            users.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
