/*
 * Holds an optional list of pinned messages and passes it through an Android Parcel by hand.
 * writeToParcel writes a presence flag, then the size, then each Message, and createFromParcel
 * reads them back in that same order, so the two must change together.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class CirclesGetAllPinnedMessagesResponse(
    val data: List<Message>?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CirclesGetAllPinnedMessagesResponse> {

            override fun createFromParcel(parcel: Parcel) = CirclesGetAllPinnedMessagesResponse(
                data = if (parcel.readInt() == 0) null
                else mutableListOf<Message>().apply {
                    repeat(parcel.readInt()) {
                        add(Message.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<CirclesGetAllPinnedMessagesResponse?> =
                arrayOfNulls(size)

        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        i: Int,
    ) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach { it.writeToParcel(parcel, i) }
        }

    }

}
