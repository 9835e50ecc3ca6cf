/*
 * Parcelable holder of a nullable list of user IDs and a display color, written and read by hand
 * in the same field order.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class AdminData(
    val userId: List<String>?,
    val displayColor: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(userId)
        parcel.writeString(displayColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparcelling; fields are read in write order, list first.
     */
    companion object CREATOR : Parcelable.Creator<AdminData> {
        override fun createFromParcel(parcel: Parcel): AdminData {
            return AdminData(parcel.createStringArrayList(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AdminData?> {
            return arrayOfNulls(size)
        }
    }

}
