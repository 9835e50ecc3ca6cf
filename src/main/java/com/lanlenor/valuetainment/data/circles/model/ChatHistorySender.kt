/*
 * Turns a chat sender's id, external ids, online flag and last-seen value into a Parcel and back.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, since a
 * Parcel holds no field names.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class ChatHistorySender(
    val id: String?,
    val externalIds: List<String>?,
    val isOnline: Boolean?,
    val lastSeen: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(externalIds)
        // The nullable Boolean gets a presence int first: null writes only 0, true writes 1 then
        // 1, and false writes 1 then 0.
        if (isOnline == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOnline) 1 else 0)
        }
        parcel.writeString(lastSeen)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatHistorySender> {
        override fun createFromParcel(parcel: Parcel): ChatHistorySender {
            return ChatHistorySender(parcel)
        }

        override fun newArray(size: Int): Array<ChatHistorySender?> {
            return arrayOfNulls(size)
        }
    }
}
