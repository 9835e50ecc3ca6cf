/*
 * Holds the guest entities from a search result and parcels them as a count followed by each
 * entity's fields, then rebuilds the list in the same order when read back.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchGuestData(
    @SerializedName("individuals") val individuals: List<GuestEntity>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each entity without a null marker
        parcel.writeInt(individuals.size)
        for (entity in individuals) {
            entity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchGuestData> {
        override fun createFromParcel(parcel: Parcel): SearchGuestData {
            // The count says how many entity records follow. For two guests the parcel holds 2 and
            // then two records, and a count of 0 gives an empty list.
            val size = parcel.readInt()
            val list = ArrayList<GuestEntity>(size)
            for (i in 0 until size) {
                list.add(GuestEntity.CREATOR.createFromParcel(parcel))
            }
            return SearchGuestData(list)
        }

        override fun newArray(size: Int): Array<SearchGuestData?> {
            return arrayOfNulls(size)
        }
    }
}
