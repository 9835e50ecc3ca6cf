/*
 * Carries four nullable moderation strings across Android parcels. writeToParcel writes them in
 * declaration order, and CREATOR reads them back in that same order to rebuild the object.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Moderation(
    val status: String?,
    val moderatedBy: String?,
    val reason: String?,
    val moderatedAt: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, because parcel reads go
        // by position and not by name. Swapping two lines on one side would silently swap values.
        parcel.writeString(status)
        parcel.writeString(moderatedBy)
        parcel.writeString(reason)
        parcel.writeString(moderatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Moderation> {
        override fun createFromParcel(parcel: Parcel): Moderation {
            return Moderation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Moderation?> {
            return arrayOfNulls(size)
        }
    }
}
