/*
 * Holds the fields for scheduling a call with an expert, named for Gson by snake_case JSON keys
 * and passed between Android components as a Parcelable. Writing and reading handle the same seven
 * strings in one fixed order, so any field change must touch both sides.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleCallRequest(
    @SerializedName("expert_id") val expertId: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("call_type") val callType: String = "1-1",
    @SerializedName("scheduled_call_duration") val scheduledCallDuration: String,
    @SerializedName("scheduled_time_start") val scheduledTimeStart: String,
    @SerializedName("stripe_payment_method_id") val stripePaymentMethodId: String
) : Parcelable {

    /**
     * The order of these writes is the parcel format: nothing is keyed, so reading depends on
     * position alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expertId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(callType)
        parcel.writeString(scheduledCallDuration)
        parcel.writeString(scheduledTimeStart)
        parcel.writeString(stripePaymentMethodId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScheduleCallRequest> {
        /**
         * Arguments are evaluated left to right, so each read matches one write above, and !!
         * throws if a slot reads back null.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleCallRequest {
            return ScheduleCallRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScheduleCallRequest?> {
            return arrayOfNulls(size)
        }
    }
}
