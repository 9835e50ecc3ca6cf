/*
 * Pairs a weekday and a weekend AvailabilityEntity, mapped by Gson from weekdays and weekend, and
 * parcels them one after the other.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAvailability(

	@field:SerializedName("weekdays")
	val weekdays: AvailabilityEntity,

	@field:SerializedName("weekend")
	val weekend: AvailabilityEntity
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Weekdays must go first: both entries share one type, so only their position tells them
		// apart when read back.
		weekdays.writeToParcel(dest, flags)
		weekend.writeToParcel(dest, flags)
	}

	companion object CREATOR : Parcelable.Creator<ExpertAvailability> {
		override fun createFromParcel(parcel: Parcel): ExpertAvailability {
			return ExpertAvailability(
				AvailabilityEntity.CREATOR.createFromParcel(parcel),
				AvailabilityEntity.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<ExpertAvailability?> {
			return arrayOfNulls(size)
		}
	}
}
