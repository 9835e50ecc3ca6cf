/*
 * Carries a nullable code and count through an Android Parcel, and CREATOR must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class ReactionCount(
    val code  : String?,
    val count : Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // A leading 0/1 flag marks whether the count is present
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReactionCount> {
        override fun createFromParcel(parcel: Parcel): ReactionCount {
            // Kotlin evaluates arguments left to right, so the presence flag is read before the
            // count, and the count itself is read only when that flag is 1.
            return ReactionCount(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReactionCount?> {
            return arrayOfNulls(size)
        }
    }

}
