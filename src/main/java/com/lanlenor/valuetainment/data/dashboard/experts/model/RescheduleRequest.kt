/*
 * Wraps one RescheduleEntity under the JSON key expert_call, and parcels it by handing all the
 * work to that entity.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RescheduleRequest (
    @SerializedName("expert_call") val expert_call: RescheduleEntity
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or flag is written, so the parcel data matches a bare RescheduleEntity.
        // createFromParcel reads it straight back through RescheduleEntity.CREATOR.
        expert_call.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RescheduleRequest> {
        override fun createFromParcel(parcel: Parcel): RescheduleRequest {
            return RescheduleRequest(RescheduleEntity.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RescheduleRequest?> {
            return arrayOfNulls(size)
        }
    }
}
