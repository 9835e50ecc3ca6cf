/*
 * Carries a circle chat room's details, including its nested metadata, power users and recent
 * messages, across a Parcel. The Parcel constructor reads back exactly the sequence that
 * writeToParcel produces, so adding, removing or reordering a field means changing both in step.
 * Each nullable non-string field is preceded by a presence int of 1 or 0, while strings rely on
 * the Parcel's own null handling. CREATOR sends Android's rebuild calls into the Parcel
 * constructor.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlenor.valuetainment.data.circles.model.pinning.Message
import kotlinx.parcelize.parcelableCreator

data class ChatRoom(
    val id: String?,
    val appId: String?,
    val name: String?,
    val description: String?,
    val metadata: CircleMetadata?,
    val isPrivate: Boolean?,
    val status: String?,
    val type: String?,
    val startDate: String?,
    val endDate: String?,
    val maxCapacity: Int?,
    val waitlistId: String?,
    val waitlistCount: Int?,
    val thumbnail: String?,
    val powerUsers: PowerUsers?,
    val userStatus: String?,
    val latestMessages: List<Message>?,
    val unreadCount: Int?,
    val memberCount: Int?,
) : Parcelable {
    /**
     * Arguments are evaluated top to bottom, so each read takes the next value in the order
     * writeToParcel wrote it; a presence int of 0 means that no further value was written for that
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<CircleMetadata>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<PowerUsers>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else {
            // Messages are written as a count followed by each message, without per-item markers
            val count = parcel.readInt()
            // The count sets the list's starting capacity, and each message is rebuilt in turn
            // from the point in the Parcel where the previous one ended.
            ArrayList<Message>(count).apply {
                repeat(count) { add(Message.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(appId)
        parcel.writeString(name)
        parcel.writeString(description)
        // Nested objects are written inline without class names, so the reader builds them through
        // the CircleMetadata and PowerUsers creators directly.
        if (metadata == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        if (isPrivate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrivate) 1 else 0)
        }
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // A nullable Int that is set becomes two ints: a maxCapacity of 50 writes 1 then 50, while
        // null writes a single 0.
        if (maxCapacity == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(maxCapacity)
        }
        parcel.writeString(waitlistId)
        if (waitlistCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(waitlistCount)
        }
        parcel.writeString(thumbnail)
        if (powerUsers == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            powerUsers.writeToParcel(parcel, flags)
        }
        parcel.writeString(userStatus)
        // A list of two messages writes 1, then 2, then each message's own fields back to back; an
        // empty list writes 1 then 0 and reads back as an empty list, not as null.
        if (latestMessages == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(latestMessages.size)
            latestMessages.forEach { it.writeToParcel(parcel, flags) }
        }
        if (unreadCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(unreadCount)
        }
        // memberCount is written last, so the reader's final argument must remain the last read.
        if (memberCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(memberCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatRoom> {
        override fun createFromParcel(parcel: Parcel): ChatRoom {
            return ChatRoom(parcel)
        }

        override fun newArray(size: Int): Array<ChatRoom?> {
            return arrayOfNulls(size)
        }
    }
}
