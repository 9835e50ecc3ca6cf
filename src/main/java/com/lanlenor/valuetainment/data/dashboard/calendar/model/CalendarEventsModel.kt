/*
 * List of scheduled-call entities read by Gson from the "events" key. It is Parcelable as a count
 * followed by each entity's own parcel data.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CalendarEventsModel(@SerializedName("events") val events: List<ScheduledCallsEntity>) :
    Parcelable {

    /**
     * Reads the count first, then that many entities in order; a count of zero yields an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcelableCreator<ScheduledCallsEntity>().createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the entities, matching the read order in the parcel
        // constructor.
        parcel.writeInt(events.size)
        for (entity in events) {
            entity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarEventsModel> {
        override fun createFromParcel(parcel: Parcel): CalendarEventsModel {
            return CalendarEventsModel(parcel)
        }

        override fun newArray(size: Int): Array<CalendarEventsModel?> {
            return arrayOfNulls(size)
        }
    }
}
