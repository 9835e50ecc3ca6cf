/*
 * Holds one chat history message and flattens it into an Android Parcel so it can be passed
 * between components. writeToParcel writes the fields in declaration order, and the nested Creator
 * reads them back in exactly that order, so the two must always change together. The nested sender
 * and attributes objects are each guarded by a presence int: 0 means null, and 1 means that
 * object's own parcel data follows.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

// Modelo de mensaje
data class ChatHistoryMessage(
    val id: String?,
    val content: String?,
    val messageType: String?,
    val sentAt: String?,
    val mentions: List<String>?,
    val parentMessageId: String?,
    val sender: ChatHistorySender?,
    val attributes: ChatHistoryAttributes? = null,
    val moderationStatus: String?,
    val moderatedAt: String?,
    val moderationReason: String?,
    val moderatedBy: String?,
    val lastEditedAt: String?
) : Parcelable {

    /**
     * Strings and the mention list carry their own null marker inside the Parcel, so only the two
     * nested objects need an explicit presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(messageType)
        parcel.writeString(sentAt)
        parcel.writeStringList(mentions)
        parcel.writeString(parentMessageId)
        // The flag is written before any nested data so the reader knows whether to call the
        // sender creator at all; a null sender leaves just the single int 0.
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
        parcel.writeString(moderationStatus)
        parcel.writeString(moderatedAt)
        parcel.writeString(moderationReason)
        parcel.writeString(moderatedBy)
        parcel.writeString(lastEditedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatHistoryMessage> {
        override fun createFromParcel(parcel: Parcel): ChatHistoryMessage {
            // Arguments are positional and each read consumes the next value, so this list must
            // match the write order. The two readInt calls consume the flags written for sender
            // and attributes.
            return ChatHistoryMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ChatHistorySender.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ChatHistoryAttributes.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatHistoryMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatHistoryMessage> = Creator()
    }
}
