/*
 * Holds the nullable paging flags hasNextPage and hasPreviousPage, read from JSON by Gson through
 * the SerializedName keys and passed between Android components as a Parcelable. Because each flag
 * may be null, writeToParcel and the private Parcel constructor put a presence marker before each
 * value and keep the same order.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserInfoMetadata(

    @SerializedName("hasNextPage")
    val hasNextPage: Boolean?,

    @SerializedName("hasPreviousPage")
    val hasPreviousPage: Boolean?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoMetadata> =
            object : Parcelable.Creator<UserInfoMetadata> {
                override fun createFromParcel(parcel: Parcel): UserInfoMetadata {
                    return UserInfoMetadata(parcel)
                }

                override fun newArray(size: Int): Array<UserInfoMetadata?> {
                    return arrayOfNulls(size)
                }
            }
    }

    private constructor(
        parcel: Parcel
    ) : this(
        hasNextPage =
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
        hasPreviousPage =
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Writes 0 for null, or 1 followed by 1 or 0, so each flag takes one or two ints.
        if (hasNextPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasNextPage) 1 else 0)
        }

        if (hasPreviousPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPreviousPage) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0
}
