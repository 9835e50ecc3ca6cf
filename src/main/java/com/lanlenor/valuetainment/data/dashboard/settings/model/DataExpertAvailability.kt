/*
 * Wraps ExpertAvailability under the JSON key expert_availability; parcelling hands off entirely
 * to the nested object, so the parcel holds only the inner value's data.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataExpertAvailability(

	@field:SerializedName("expert_availability")
	val expertAvailability: ExpertAvailability
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		expertAvailability.writeToParcel(dest, flags)
	}

	companion object CREATOR : Parcelable.Creator<DataExpertAvailability> {
		override fun createFromParcel(parcel: Parcel): DataExpertAvailability {
			// Reading through ExpertAvailability.CREATOR mirrors writeToParcel, which writes no
			// fields of its own.
			return DataExpertAvailability(
				ExpertAvailability.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<DataExpertAvailability?> {
			return arrayOfNulls(size)
		}
	}
}
