/*
 * Holds paging information for a chat history response and copies it to and from an Android
 * Parcel. Each nullable field is written as a presence int followed, when present, by its value.
 * The Creator reads the same pairs in the same order to rebuild the object.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

// Modelo de metadata
data class ChatHistoryMetadata(
    val total: Int?,
    val page: Int?,
    val limit: Int?,
    val totalPages: Int?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPages)
        }
        // Booleans are stored as ints, so a present true value becomes the pair 1, 1 and a present
        // false value becomes 1, 0.
        if (hasNextPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNextPage) 1 else 0)
        }
        if (hasPreviousPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPreviousPage) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatHistoryMetadata> {
        override fun createFromParcel(parcel: Parcel): ChatHistoryMetadata {
            return ChatHistoryMetadata(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatHistoryMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatHistoryMetadata> = Creator()
    }
}
