/*
 * Carries one TimeAdditionEntity under the JSON key "time_addition" and makes it Parcelable
 * through that entity.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataTimeAddition(
        @SerializedName("time_addition")
        val time_addition : TimeAdditionEntity
) : Parcelable {
        constructor(parcel: Parcel) : this(
                TimeAdditionEntity.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Delegating keeps this wrapper's parcel layout identical to TimeAdditionEntity's,
                // so changing that entity's fields changes this layout too.
                time_addition.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<DataTimeAddition> {
                override fun createFromParcel(parcel: Parcel): DataTimeAddition {
                        return DataTimeAddition(parcel)
                }

                /**
                 * Returns an array of the requested size filled with nulls, for the framework to
                 * fill.
                 */
                override fun newArray(size: Int): Array<DataTimeAddition?> {
                        return arrayOfNulls(size)
                }
        }
}
