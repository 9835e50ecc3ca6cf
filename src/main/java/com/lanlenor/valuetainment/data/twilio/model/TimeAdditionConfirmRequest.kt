/*
 * Request body holding one ExtraTimeConfirmationEntity under the JSON key time_addition. It is
 * Parcelable by handing all of its Parcel work to that nested object.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeAdditionConfirmRequest(
    @SerializedName("time_addition") val time_addition: ExtraTimeConfirmationEntity
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ExtraTimeConfirmationEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Parcel holds only the nested object's own fields, so this wrapper is stored exactly
        // as an ExtraTimeConfirmationEntity would be.
        time_addition.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeAdditionConfirmRequest> {
        override fun createFromParcel(parcel: Parcel): TimeAdditionConfirmRequest {
            return TimeAdditionConfirmRequest(parcel)
        }

        override fun newArray(size: Int): Array<TimeAdditionConfirmRequest?> {
            return arrayOfNulls(size)
        }
    }
}
