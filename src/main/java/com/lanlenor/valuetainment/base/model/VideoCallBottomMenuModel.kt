/*
 * Holds an optional id and title, both nullable strings, and makes the pair Parcelable so Android
 * can pass it between components; writeToParcel writes id then title, and the Parcel constructor,
 * called by CREATOR, reads them back in that order, keeping nulls as nulls.
 */
package com.lanlenor.valuetainment.base.model

import android.os.Parcel
import android.os.Parcelable

data class VideoCallBottomMenuModel(
    val id: String? = null,
    val title: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCallBottomMenuModel> {
            override fun createFromParcel(parcel: Parcel): VideoCallBottomMenuModel {
                return VideoCallBottomMenuModel(parcel)
            }

            override fun newArray(size: Int): Array<VideoCallBottomMenuModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
