/*
 * Holds the scheduled expert calls that Gson reads from expert_calls, and makes them Parcelable by
 * hand. writeToParcel writes the count and then each entity in turn. The parcel constructor reads
 * that count and rebuilds that many entities, so both sides must keep the same order.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataScheduledCalls(
    @SerializedName("expert_calls")
    val expertCalls: List<ScheduledCallsEntity>,
) : Parcelable {
    // The list is stored as its size followed by each entity
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcelableCreator<ScheduledCallsEntity>().createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size goes first: for 3 calls the parcel holds 3, then three entity blocks, and an empty
        // list writes only 0.
        parcel.writeInt(expertCalls.size)
        for (entity in expertCalls) {
            // Each entity writes its own fields inline and is read back through parcelableCreator.
            entity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataScheduledCalls> {
        override fun createFromParcel(parcel: Parcel): DataScheduledCalls {
            return DataScheduledCalls(parcel)
        }

        override fun newArray(size: Int): Array<DataScheduledCalls?> {
            return arrayOfNulls(size)
        }
    }
}
