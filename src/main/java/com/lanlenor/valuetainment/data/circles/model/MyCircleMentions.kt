/*
 * Wraps one non-null string so it can pass through an Android Parcel, written by writeToParcel and
 * read back by the Parcel constructor.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class MyCircleMentions(
    val additionalProp1: String
): Parcelable {
    /**
     * The !! throws if the parcel yields null, because the field is non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(additionalProp1)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyCircleMentions> {
            override fun createFromParcel(parcel: Parcel) = MyCircleMentions(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MyCircleMentions>(size)
        }
    }
}
