/*
 * Carries a recipient total and a recipient list parsed from JSON by Gson, and can be written to
 * and rebuilt from an Android Parcel in the order total, list size, then each entry.
 */
package com.lanlenor.valuetainment.data.announcement.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RecipientsDataResponse(
    @SerializedName("total")
    val total: Int,
    @SerializedName("individuals")
    val individuals: List<RecipientsIndividualEntity>
): Parcelable {

    /**
     * Reads values in the same order writeToParcel writes them, so changing one side without the
     * other misaligns every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // The list is written as its size followed by each entry
        mutableListOf<RecipientsIndividualEntity>().apply {
            repeat(parcel.readInt()) {
                add(RecipientsIndividualEntity.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(individuals.size)
        // Entries are written inline with no class name, so the reader must call the entity's
        // CREATOR directly rather than a generic parcelable read.
        individuals.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipientsDataResponse> {
        override fun createFromParcel(parcel: Parcel): RecipientsDataResponse {
            return RecipientsDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<RecipientsDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
