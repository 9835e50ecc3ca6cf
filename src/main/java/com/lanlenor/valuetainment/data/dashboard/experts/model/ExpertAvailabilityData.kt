/*
 * Wraps one availability entity from the expert_availability JSON field, and its parcel form is
 * just the nested entity's, with nothing written around it.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpertAvailabilityData(
    @SerializedName("expert_availability")
    val expertAvailability: ExpertAvailabilityEntity
) : Parcelable {
    /**
     * Handing off straight to the entity creator works because writeToParcel adds no header or
     * extra fields.
     */
    constructor(parcel: Parcel) : this(
        ExpertAvailabilityEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        expertAvailability.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertAvailabilityData> {
        override fun createFromParcel(parcel: Parcel): ExpertAvailabilityData {
            return ExpertAvailabilityData(parcel)
        }

        override fun newArray(size: Int): Array<ExpertAvailabilityData?> {
            return arrayOfNulls(size)
        }
    }
}
