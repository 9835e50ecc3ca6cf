/*
 * Holds who cancelled a call, when and why, parsed by Gson from snake_case keys, with all four
 * fields nullable. It is Parcelable by hand: writeToParcel and the Parcel constructor handle the
 * four strings in one fixed order.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CancellationDetail(
    @SerializedName("cancellation_reason") val cancellationReason:String?,
    @SerializedName("cancelled_at") val cancelledAt:String?,
    @SerializedName("cancelled_by_id") val cancelledById:String?,
    @SerializedName("cancelled_by_type") val cancelledByType:String?
):
    Parcelable {

        /**
         * readString returns null for a string written as null, so absent fields stay null after a
         * parcel round trip.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        ){
        }

        /**
         * Strings carry no names in a parcel, so reordering these writes without changing the
         * constructor would swap values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cancellationReason)
            parcel.writeString(cancelledAt)
            parcel.writeString(cancelledById)
            parcel.writeString(cancelledByType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CancellationDetail> {
            override fun createFromParcel(parcel: Parcel): CancellationDetail {
                return CancellationDetail(parcel)
            }

            override fun newArray(size: Int): Array<CancellationDetail?> {
                return arrayOfNulls(size)
            }
        }
}
