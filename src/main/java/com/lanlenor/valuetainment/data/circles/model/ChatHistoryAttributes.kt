/*
 * Holds a message's attachments and reactions in a form that can be passed through a Parcel,
 * written and read in matching order. Each nullable field is preceded by an int flag, 0 for null
 * and 1 for present.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class ChatHistoryAttributes(
    val attachments: List<ChatHistoryAttachment>? = null,
    val reactions: ChatHistoryReactions? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            ArrayList<ChatHistoryAttachment>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Each attachment is read inline through its own Parcel constructor, matching
                    // the nested writeToParcel calls below.
                    add(ChatHistoryAttachment(parcel))
                }
            }
        },
        if (parcel.readInt() != 0) ChatHistoryReactions.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            attachments.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (reactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Reactions are written inline after the flag with no class name, so reading calls the
            // CREATOR directly.
            reactions.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatHistoryAttributes> {
        override fun createFromParcel(parcel: Parcel): ChatHistoryAttributes {
            return ChatHistoryAttributes(parcel)
        }

        override fun newArray(size: Int): Array<ChatHistoryAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
