/*
 * Models an expert's availability over a date range, filled by Gson from the serialized names and
 * passed between Android components as a Parcelable. Parceling writes two strings, then a day
 * count, then each day inline. createFromParcel reads them back in that same order.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAvailabilityEntity(
    @SerializedName("date_initial") val dateInitial: String,
    @SerializedName("date_end") val dateEnd: String,
    @SerializedName("days") val days: List<ExpertAvailabilityDays>
) : Parcelable {
    /**
     * Keeps the held days first, then adds new ones not already present, and equal entries
     * collapse, so [A, B] merged with [B, C] gives [A, B, C].
     */
    fun merge(newDays: List<ExpertAvailabilityDays>): List<ExpertAvailabilityDays> {
        val mergedSet = this.days.toMutableSet()
        newDays.forEach { mergedSet.add(it) }
        return mergedSet.toList()
    }

    companion object CREATOR : Parcelable.Creator<ExpertAvailabilityEntity> {
        override fun createFromParcel(parcel: Parcel): ExpertAvailabilityEntity {
            val dateInitial = parcel.readString()!!
            val dateEnd = parcel.readString()!!
            // Days are stored as a count followed by each entry written in place
            val size = parcel.readInt()
            val days = ArrayList<ExpertAvailabilityDays>(size)
            repeat(size) { days.add(ExpertAvailabilityDays.CREATOR.createFromParcel(parcel)) }
            return ExpertAvailabilityEntity(dateInitial, dateEnd, days)
        }

        override fun newArray(size: Int): Array<ExpertAvailabilityEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateInitial)
        parcel.writeString(dateEnd)
        parcel.writeInt(days.size)
        // Each day is written without a type marker, so the reader must call
        // ExpertAvailabilityDays.CREATOR directly.
        days.forEach { it.writeToParcel(parcel, flags) }
    }
}
