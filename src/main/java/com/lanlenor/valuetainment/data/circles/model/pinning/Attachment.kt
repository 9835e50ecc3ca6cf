/*
 * Holds an attachment's metadata and lets Android pass it through a Parcel. writeToParcel writes
 * the seven fields in declaration order, and Creator.createFromParcel reads them back in that same
 * order, so any change to one must be mirrored in the other.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Attachment (
    val id:String,
    val fileName:String?,
    val imageUrl:String?,
    val mediaUrl:String?,
    val type:String?,
    val waveformData:List<Int>?,
    val duration: Long?
        ): Parcelable {

    /**
     * Reading id with !! means a parcel whose first string is null throws instead of building an
     * Attachment.
     */
    class Creator : Parcelable.Creator<Attachment> {
        // Nullable fields are preceded by a 0/1 presence flag
        override fun createFromParcel(parcel: Parcel): Attachment = Attachment(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileName)
        parcel.writeString(imageUrl)
        parcel.writeString(mediaUrl)
        parcel.writeString(type)
        // For example, listOf(3, 7) writes 1, 2, 3, 7, while null writes a single 0.
        waveformData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { value -> parcel.writeInt(value) }
        } ?: parcel.writeInt(0)
        // Writes 1 then the long, or just 0 when duration is null.
        duration?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

}
