/*
 * Parcelable message record made of five nullable strings and two optional nested Parcelables,
 * MessageAttributes and Sender. writeToParcel emits the fields in declaration order, and the
 * secondary constructor, reached through CREATOR.createFromParcel, consumes them in that same
 * order. Each nested object is written inline with its own writeToParcel, so an int flag placed
 * just before it tells the reader whether to parse it or use null.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Message(
    val id: String?,
    val content: String?,
    val messageType: String?,
    val sentAt: String?,
    val parentMessageId: String?,
    val attributes: MessageAttributes?,
    val sender: Sender?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading int flag marks whether the nested value is present
        if (parcel.readInt() == 0) null else MessageAttributes.createFromParcel(parcel),
        if (parcel.readInt() != 0) Sender.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(messageType)
        parcel.writeString(sentAt)
        parcel.writeString(parentMessageId)
        // Example: null attributes and a present sender write 0, then 1 followed by the sender's
        // own fields.
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
