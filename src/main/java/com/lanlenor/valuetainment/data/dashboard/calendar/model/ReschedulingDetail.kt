/*
 * Gson model of one rescheduling record that also implements Parcelable by hand. Its six strings
 * go to a Parcel in declaration order and come back through CREATOR in that same order.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReschedulingDetail(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("new_requested_start_time") val newRequestedStartTime: String?,
    @SerializedName("rescheduled_by_id") val rescheduledById: String?,
    @SerializedName("rescheduled_by_type") val rescheduledByType: String?,
    @SerializedName("rescheduling_reason") val reschedulingReason: String?
): Parcelable {
    /**
     * Reads the six strings in the exact order writeToParcel writes them. Changing a field in one
     * place but not the other shifts every later value into the wrong property.
     */
    companion object CREATOR : Parcelable.Creator<ReschedulingDetail> {
        override fun createFromParcel(parcel: Parcel): ReschedulingDetail {
            return ReschedulingDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReschedulingDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero, since only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as a null string and reads back as null. The flags argument is not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(newRequestedStartTime)
        parcel.writeString(rescheduledById)
        parcel.writeString(rescheduledByType)
        parcel.writeString(reschedulingReason)
    }
}
