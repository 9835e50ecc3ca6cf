/*
 * Parcelable bundle of optional message metadata made of three lists, three nested objects and two
 * strings. Every nullable list or nested object is preceded by an int flag, 0 for null and 1 for
 * present, and each list also writes its size before its elements. writeToParcel and the secondary
 * constructor must agree field for field, because a single mismatch shifts every later read.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class MessageAttributes(
    val mentions: List<Mention>?,
    val attachments: List<Attachment>?,
    val reactions: Reactions?,
    val moderation: Moderation?,
    val pinned: Pinned?,
    val lastEditedAt: String?,
    val deletedAt: String?,
    val revisions: List<Revision>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading int flag marks whether each nullable value is present
        if (parcel.readInt() == 0) null else mutableListOf<Mention>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(Mention.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<Attachment>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(Attachment.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else Reactions.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Moderation.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Pinned.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Revision>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(Revision.createFromParcel(parcel))
            }
        }
    ) {
    }

    /**
     * The write order here is the read order in the secondary constructor, so any new field has to
     * be added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mentions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two mentions write 1 and then 2, followed by each Mention's userId and slug
            // strings.
            parcel.writeInt(mentions.size)
            mentions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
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
            reactions.writeToParcel(parcel, flags)
        }
        if (moderation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            moderation.writeToParcel(parcel, flags)
        }
        if (pinned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pinned.writeToParcel(parcel, flags)
        }
        parcel.writeString(lastEditedAt)
        parcel.writeString(deletedAt)
        // Revisions come last on both sides, after the two plain strings.
        if (revisions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(revisions.size)
            revisions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageAttributes> {
        override fun createFromParcel(parcel: Parcel): MessageAttributes {
            return MessageAttributes(parcel)
        }

        override fun newArray(size: Int): Array<MessageAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
