/*
 * Carries one JoinVideCallEntity under the JSON key "expert_call" and makes it Parcelable by
 * delegating to that entity.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataJoinVideoCall(
        @SerializedName("expert_call")
        val expert_call : JoinVideCallEntity
) : Parcelable {
        /**
         * The entity's bytes start exactly where writeToParcel began writing, so reading must
         * begin at that same position.
         */
        constructor(parcel: Parcel) : this(
                JoinVideCallEntity.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                expert_call.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                // Zero means the parcel holds no file descriptors.
                return 0
        }

        companion object CREATOR : Parcelable.Creator<DataJoinVideoCall> {
                override fun createFromParcel(parcel: Parcel): DataJoinVideoCall {
                        return DataJoinVideoCall(parcel)
                }

                override fun newArray(size: Int): Array<DataJoinVideoCall?> {
                        return arrayOfNulls(size)
                }
        }
}
