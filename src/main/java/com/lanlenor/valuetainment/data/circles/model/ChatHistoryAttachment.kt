/*
 * Describes a chat attachment that Android can pass through a Parcel by hand. writeToParcel writes
 * the fields in a fixed order and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class ChatHistoryAttachment(
    val id: String?,
    val fileName: String?,
    val type: String?,
    val mediaUrl: String?,
    val imageUrl: String? = null,
    val waveformData: List<Int> = emptyList(),
    val duration: Float? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<Int>().apply {
            // Reads the count that was written first, then that many ints, so an empty waveform
            // round-trips as size 0.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        if (parcel.readInt() != 0) parcel.readFloat() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileName)
        parcel.writeString(type)
        parcel.writeString(mediaUrl)
        parcel.writeString(imageUrl)
        parcel.writeInt(waveformData.size)
        waveformData.forEach { parcel.writeInt(it) }
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeFloat(duration)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatHistoryAttachment> {
        override fun createFromParcel(parcel: Parcel) = ChatHistoryAttachment(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ChatHistoryAttachment>(size)
    }
}
