/*
 * Holds a named point with latitude and longitude read from JSON, and parcels it as a string
 * followed by two floats.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataLocations(
    @SerializedName("name")
    val name: String,
    @SerializedName("latitude")
    val latitude: Float,
    @SerializedName("longitude")
    val longitude: Float,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and a null name in the parcel throws at
     * the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeFloat(latitude)
        // Latitude goes before longitude, and both are floats, so swapping them on only one side
        // would exchange the values silently.
        parcel.writeFloat(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataLocations> {
        override fun createFromParcel(parcel: Parcel): DataLocations {
            return DataLocations(parcel)
        }

        override fun newArray(size: Int): Array<DataLocations?> {
            return arrayOfNulls(size)
        }
    }
}
