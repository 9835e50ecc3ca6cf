/*
 * Parcels two optional lists, counts then details, each as a 0/1 presence flag, a size and its
 * items in order. createFromParcel reads that same sequence through the nested CREATORs, so both
 * methods must change together.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Reactions(
    val counts  : List<ReactionCount>?,
    val details : List<ReactionDetail>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (counts == null) 0 else 1)
        counts?.let {
            parcel.writeInt(it.size)
            it.forEach { count ->
                count.writeToParcel(parcel, flags)
            }
        }
        // The details block begins right after the last count item, so any layout mismatch inside
        // a nested type shifts every field read after it.
        parcel.writeInt(if (details == null) 0 else 1)
        details?.let {
            parcel.writeInt(it.size)
            it.forEach { detail ->
                detail.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reactions> {
        override fun createFromParcel(parcel: Parcel): Reactions {
            var counts: List<ReactionCount>? = null
            var details: List<ReactionDetail>? = null
            if (parcel.readInt() != 0){
                val size = parcel.readInt()
                counts = MutableList(size){
                    ReactionCount.CREATOR.createFromParcel(parcel)
                }
            }
            // For example, with counts null and two details, the stream reads 0, then 1 and 2,
            // then the two detail payloads.
            if (parcel.readInt() != 0){
                val size = parcel.readInt()
                details = MutableList(size){
                    ReactionDetail.CREATOR.createFromParcel(parcel)
                }
            }
            return Reactions(counts, details)
        }

        override fun newArray(size: Int): Array<Reactions?> {
            return arrayOfNulls(size)
        }
    }
}
