/*
 * Paged calendar-events reply parsed by Gson: status, result, a has_more flag, total and the
 * nested events model. Parcel support writes and reads these five fields in one fixed order, with
 * the events model nested at the end.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CalendarEventsResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: Int,
    @SerializedName("has_more")
    val has_more: Boolean,
    @SerializedName("total")
    val total: Int,
    @SerializedName("data")
    val data: CalendarEventsModel
):
    Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them; the !! relies on status
         * being non-null when written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            CalendarEventsModel.CREATOR.createFromParcel(parcel)
        ){
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
            parcel.writeInt(result)
            // The flag is stored as 1 or 0, and the constructor reads any nonzero value as true.
            parcel.writeInt(if (has_more) 1 else 0)
            parcel.writeInt(total)
            // Written last, so the model's count and entities follow total in the parcel.
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CalendarEventsResponse> {
            override fun createFromParcel(parcel: Parcel): CalendarEventsResponse {
                return CalendarEventsResponse(parcel)
            }

            override fun newArray(size: Int): Array<CalendarEventsResponse?> {
                return arrayOfNulls(size)
            }
        }
}
