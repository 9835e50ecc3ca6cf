/*
 * Parcels pin state. Three nullable strings are written first, then the nullable dismissed flag as
 * one or two ints. CREATOR reads everything back in the same order, so both sides must change
 * together.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Pinned(
    val lastPinnedAt: String?,
    val pinnedBy: String?,
    val expiresAt: String?,
    val dismissed: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastPinnedAt)
        parcel.writeString(pinnedBy)
        parcel.writeString(expiresAt)
        // A presence flag precedes the value so that null can be told apart from false
        if (dismissed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dismissed) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pinned> {
        override fun createFromParcel(parcel: Parcel): Pinned {
            // The last argument decodes dismissed. A null was written as 0 and comes back null,
            // true was written as 1, 1, and false as 1, 0. The second int is read only when the
            // first is non-zero.
            return Pinned(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Pinned?> {
            return arrayOfNulls(size)
        }
    }
}
