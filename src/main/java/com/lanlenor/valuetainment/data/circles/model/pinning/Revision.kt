/*
 * Parcels a previous content string, an optional list of Mention items and a revision time string.
 * The mention list is framed by a presence flag and a size, and the read side follows the same
 * order: content, flag, size, mentions, then revisedAt.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Revision(
    val previousContent  : String?,
    val previousMentions : List<Mention>?,
    val revisedAt        : String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(previousContent)
        parcel.writeInt(if (previousMentions == null) 0 else 1)
        previousMentions?.let {
            parcel.writeInt(it.size)
            it.forEach { mention ->
                mention.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(revisedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Revision> {
        override fun createFromParcel(parcel: Parcel): Revision {
            val previousContent = parcel.readString()
            var previousMentions: List<Mention>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                previousMentions = MutableList(size){
                    Mention.CREATOR.createFromParcel(parcel)
                }
            }
            // revisedAt is read only after every mention because it was written after the list,
            // and reading it earlier would consume mention data.
            val revisedAt = parcel.readString()
            return Revision(previousContent, previousMentions, revisedAt)
        }

        override fun newArray(size: Int): Array<Revision?> {
            return arrayOfNulls(size)
        }
    }
}
