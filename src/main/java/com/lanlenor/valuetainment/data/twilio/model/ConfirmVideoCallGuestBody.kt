/*
 * Carries one GuestConfirmEntity under the JSON key "guest_in_call" and makes it Parcelable by
 * writing and reading only that entity's own fields.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConfirmVideoCallGuestBody (
        @SerializedName("guest_in_call")
        val guest_in_call : GuestConfirmEntity
) : Parcelable {
        /**
         * Calls the entity's CREATOR directly because writeToParcel stores the entity's bytes with
         * no type header in front of them.
         */
        constructor(parcel: Parcel) : this(
                GuestConfirmEntity.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                guest_in_call.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Lets the Android Parcel framework rebuild instances and allocate typed arrays of this
         * wrapper.
         */
        companion object CREATOR : Parcelable.Creator<ConfirmVideoCallGuestBody> {
                override fun createFromParcel(parcel: Parcel): ConfirmVideoCallGuestBody {
                        return ConfirmVideoCallGuestBody(parcel)
                }

                override fun newArray(size: Int): Array<ConfirmVideoCallGuestBody?> {
                        return arrayOfNulls(size)
                }
        }
}
