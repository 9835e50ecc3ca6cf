/*
 * Wraps an ExpertAccountBalanceEntity under the JSON key expert. It parcels it by handing both
 * directions to that entity and adds no fields of its own.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpertAccountBalanceData(
    @SerializedName("expert") val expert: ExpertAccountBalanceEntity
    ): Parcelable{
    companion object CREATOR: Parcelable.Creator<ExpertAccountBalanceData> {
        override fun createFromParcel(parcel: Parcel): ExpertAccountBalanceData {
            // Reading goes through the entity's CREATOR, so it reads the same fields in the same
            // order that expert.writeToParcel wrote.
            return ExpertAccountBalanceData(
                ExpertAccountBalanceEntity.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ExpertAccountBalanceData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 reports that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        expert.writeToParcel(parcel, flags)
    }
}
