/*
 * Wraps a ScheduleCallRequest under the JSON key expert_call, and its parcel form holds only that
 * inner request, so writing and reading stay in step with ScheduleCallRequest's own layout.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertCallRequest(
    @SerializedName("expert_call")
    val expert_call: ScheduleCallRequest,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        expert_call.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertCallRequest> {
        override fun createFromParcel(parcel: Parcel): ExpertCallRequest {
            // Reads the inner request straight from the parcel, with no data of its own before or
            // after it.
            return ExpertCallRequest(ScheduleCallRequest.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ExpertCallRequest?> {
            return arrayOfNulls(size)
        }
    }
}
