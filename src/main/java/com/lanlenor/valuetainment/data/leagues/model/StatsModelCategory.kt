/*
 * Wraps a league category name for Gson parsing and Parcelable transfer, writing and reading its
 * single string at the same position so it can also sit inline inside StatsModel's parcel.
 */
package com.lanlenor.valuetainment.data.leagues.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatsModelCategory(
    @SerializedName("name") val name: String
):Parcelable{
    /**
     * Reads the string written by writeToParcel; if the parcel holds a null string here, the !!
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatsModelCategory> {
        override fun createFromParcel(parcel: Parcel): StatsModelCategory {
            return StatsModelCategory(parcel)
        }

        override fun newArray(size: Int): Array<StatsModelCategory?> {
            return arrayOfNulls(size)
        }
    }
}
