/*
 * Wraps an optional list of reaction counts and parcels it as a presence flag, then the list size,
 * then each item written by itself.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

// Modelo de reacciones
data class ChatHistoryReactions(
    val counts: List<ReactionCount>? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (counts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(counts.size)
            counts.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatHistoryReactions> {
        override fun createFromParcel(parcel: Parcel): ChatHistoryReactions {
            return ChatHistoryReactions(
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                    parcelableCreator<ReactionCount>().createFromParcel(
                        parcel
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<ChatHistoryReactions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatHistoryReactions> = Creator()
    }

}
