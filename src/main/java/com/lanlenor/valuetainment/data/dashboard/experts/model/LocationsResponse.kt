/*
 * Wraps a status string and a list of DataLocations taken from JSON, and parcels the list as a
 * count followed by each element's own parcel data.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<DataLocations>
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The count tells the reader how many DataLocations to rebuild. An empty list writes 0 and
        // reads back as an empty ArrayList.
        parcel.writeInt(data.size)
        for (locations in data) {
            // Each element writes itself inline with no separator, so createFromParcel must read
            // them back through DataLocations.CREATOR in this same order.
            locations.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<LocationsResponse> {
        override fun createFromParcel(parcel: Parcel): LocationsResponse {
            val status = parcel.readString()!!
            val size = parcel.readInt()
            val data = ArrayList<DataLocations>(size)
            for (i in 0 until size) {
                data.add(DataLocations.CREATOR.createFromParcel(parcel))
            }
            return LocationsResponse(status, data)
        }

        override fun newArray(size: Int): Array<LocationsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
