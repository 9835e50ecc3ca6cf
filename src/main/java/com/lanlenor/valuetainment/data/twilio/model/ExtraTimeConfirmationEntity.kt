/*
 * Carries a single status string under the JSON key "status" and moves it through a Parcel as one
 * string.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExtraTimeConfirmationEntity(
        @SerializedName("status")
        val status : String
) : Parcelable {
        /**
         * The !! makes a null read throw NullPointerException, since status is declared non-null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(status)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ExtraTimeConfirmationEntity> {
                /**
                 * Reads exactly one string, matching the single writeString in writeToParcel.
                 */
                override fun createFromParcel(parcel: Parcel): ExtraTimeConfirmationEntity {
                        return ExtraTimeConfirmationEntity(parcel)
                }

                override fun newArray(size: Int): Array<ExtraTimeConfirmationEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
