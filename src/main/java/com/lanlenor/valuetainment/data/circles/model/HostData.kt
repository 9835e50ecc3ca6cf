package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The circle's hosts and the colour their names are shown in, shaped like the other power-user
 * roles (AdminData, OwnerData).
 */
data class HostData(
    val userId: List<String>?,
    val displayColor: String?
) : Parcelable {

    /**
     * The write order must match createFromParcel: list, then colour.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(userId)
        parcel.writeString(displayColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HostData> {
        override fun createFromParcel(parcel: Parcel): HostData {
            return HostData(parcel.createStringArrayList(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HostData?> {
            return arrayOfNulls(size)
        }
    }
}
