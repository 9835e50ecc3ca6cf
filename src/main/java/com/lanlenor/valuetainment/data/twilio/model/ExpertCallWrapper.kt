/*
 * Carries one ScheduledCallsEntity from the dashboard calendar model under the JSON key
 * "expert_call" and makes it Parcelable by delegating to that entity.
 */
package com.lanlenor.valuetainment.data.twilio.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

data class ExpertCallWrapper(
        @SerializedName("expert_call")
        val expert_call: ScheduledCallsEntity
) : Parcelable {
        /**
         * parcelableCreator resolves the Parcelable.Creator of ScheduledCallsEntity, which then
         * reads the entity from the current parcel position.
         */
        constructor(parcel: Parcel) : this(
                parcelableCreator<ScheduledCallsEntity>().createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Only the entity's fields are written, with no header, so the wrapper and the
                // bare entity share one byte layout.
                expert_call.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ExpertCallWrapper> {
                override fun createFromParcel(parcel: Parcel): ExpertCallWrapper {
                        return ExpertCallWrapper(parcel)
                }

                override fun newArray(size: Int): Array<ExpertCallWrapper?> {
                        return arrayOfNulls(size)
                }
        }
}
