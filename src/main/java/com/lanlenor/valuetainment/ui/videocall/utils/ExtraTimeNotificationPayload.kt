package com.lanlenor.valuetainment.ui.videocall.utils

import android.os.Parcel
import android.os.Parcelable

/**
expert_call_id - id of the call.
expert_id - id of the creator of the expert profile.
expert_name - name of the creator of the expert profile.
individual_id - id of the client.
individual_name - name of the client.
time_addition_id - id of the extra time addition.
time_addition_duration - extra time addition units.
time_addition_status - addition status.
 */

data class ExtraTimeNotificationPayload(
    val expert_call_id: String?,
    val expert_id: String?,
    val expert_name: String?,
    val individual_id: String?,
    val individual_name: String?,
    val time_addition_id: String?,
    val time_addition_duration: String?,
    val time_addition_status: String?
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written by position, so this order must match createFromParcel; null strings are
     * allowed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expert_call_id)
        parcel.writeString(expert_id)
        parcel.writeString(expert_name)
        parcel.writeString(individual_id)
        parcel.writeString(individual_name)
        parcel.writeString(time_addition_id)
        parcel.writeString(time_addition_duration)
        parcel.writeString(time_addition_status)
    }

    /**
     * Android looks up a Parcelable's creator by the static name CREATOR, so the companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<ExtraTimeNotificationPayload> {
        override fun createFromParcel(parcel: Parcel): ExtraTimeNotificationPayload {
            // Reads in the same order as writeToParcel; reordering either side would shift values
            // into the wrong fields.
            return ExtraTimeNotificationPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<ExtraTimeNotificationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
