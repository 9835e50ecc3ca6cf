/*
 * Carries one CallStatusEntity under the JSON key "expert_call" and makes it Parcelable by handing
 * both directions of parcelling to that entity.
 */
package com.lanlenor.valuetainment.data.twilio.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConfirmVideoCallBody(
        @SerializedName("expert_call")
        val expert_call : CallStatusEntity
) : Parcelable {
        /**
         * Reads the entity with the creator that parcelize resolves for CallStatusEntity, starting
         * at the current parcel position.
         */
        constructor(parcel: Parcel) : this(
                parcelableCreator<CallStatusEntity>().createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // No class name or null marker is written, so only the matching constructor can
                // read these bytes back.
                expert_call.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ConfirmVideoCallBody> {
                override fun createFromParcel(parcel: Parcel): ConfirmVideoCallBody {
                        return ConfirmVideoCallBody(parcel)
                }

                override fun newArray(size: Int): Array<ConfirmVideoCallBody?> {
                        return arrayOfNulls(size)
                }
        }
}
