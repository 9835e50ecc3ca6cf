/*
 * Carries the guest's confirmed flag under the JSON key "confirmed" and stores it in a Parcel as
 * one Int.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GuestConfirmEntity(
        @SerializedName("confirmed")
        val confirmed : Boolean
) : Parcelable {
        /**
         * Any non-zero Int reads back as true, so 1 gives true and 0 gives false.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The Boolean is encoded as Int 1 or 0 to match the read side.
                parcel.writeInt(if (confirmed) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<GuestConfirmEntity> {
                override fun createFromParcel(parcel: Parcel): GuestConfirmEntity {
                        return GuestConfirmEntity(parcel)
                }

                override fun newArray(size: Int): Array<GuestConfirmEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
