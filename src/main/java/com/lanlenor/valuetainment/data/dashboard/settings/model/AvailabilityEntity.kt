/*
 * Describes one availability window, a list of day names with optional start and end times, mapped
 * by Gson and parcelled field by field.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AvailabilityEntity(

	@field:SerializedName("days")
	val days: List<String>,

	@field:SerializedName("time_start")
	val timeStart: String?,

	@field:SerializedName("time_end")
	val timeEnd: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, days then start then end, must match the read order in
        // createFromParcel, because Parcel values carry no names.
        dest.writeStringList(days)
        dest.writeString(timeStart)
        dest.writeString(timeEnd)
	}

	companion object CREATOR : Parcelable.Creator<AvailabilityEntity> {
		override fun createFromParcel(parcel: Parcel): AvailabilityEntity {
			return AvailabilityEntity(
                parcel.createStringArrayList()!!,
                parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<AvailabilityEntity?> {
			return arrayOfNulls(size)
		}
	}
}
