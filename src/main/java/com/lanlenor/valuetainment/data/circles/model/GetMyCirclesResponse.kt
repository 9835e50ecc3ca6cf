/*
 * Parcelable form of the my-circles reply: a ChatRoom list, ChatHistoryMetadata, a CircleError
 * list and a version string. writeToParcel and the Parcel constructor must walk these four parts
 * in the same order, since each list is a size prefix followed by its elements.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GetMyCirclesResponse(
    val data: List<ChatRoom>,
    val metadata: ChatHistoryMetadata,
    val errors: List<CircleError>,
    val version: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GetMyCirclesResponse> {
        override fun createFromParcel(parcel: Parcel): GetMyCirclesResponse = GetMyCirclesResponse(parcel)
        override fun newArray(size: Int): Array<GetMyCirclesResponse?> = arrayOfNulls(size)
    }

    /**
     * Each leading int serves as both presence flag and count: a written size of 0 reads back as
     * an empty list, and 3 reads three elements.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            generateSequence { ChatRoom.CREATOR.createFromParcel(parcel) }.take(it).toList()
        }.orEmpty(),
        ChatHistoryMetadata.CREATOR.createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let {
            generateSequence { parcelableCreator<CircleError>().createFromParcel(parcel) }.take(it).toList()
        }.orEmpty(),
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }

        metadata.writeToParcel(parcel, flags)

        parcel.writeInt(errors.size)
        errors.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(version)
    }

}
