/*
 * Flattens a code and an optional list of Reaction items into a Parcel and rebuilds it. Each item
 * is written by its own writeToParcel and read back by Reaction.CREATOR, one after another in list
 * order.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class ReactionDetail(
    val code                         : String?,
    val reactions                    : List<Reaction>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The 0/1 presence flag keeps a null list distinct from an empty one: null writes only 0,
        // while an empty list writes 1 and then size 0.
        parcel.writeInt(if (reactions == null) 0 else 1)
        reactions?.let {
            parcel.writeInt(it.size)
            it.forEach { reaction ->
                reaction.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReactionDetail> {
        override fun createFromParcel(parcel: Parcel): ReactionDetail {
            val code = parcel.readString()
            var reactions: List<Reaction>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                reactions = MutableList(size){
                    Reaction.CREATOR.createFromParcel(parcel)
                }
            }
            return ReactionDetail(code, reactions)
        }

        override fun newArray(size: Int): Array<ReactionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
