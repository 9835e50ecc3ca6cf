/*
 * Parcelable pair of an error code and a message, written and read as two strings in the same
 * fixed order.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorDetail(
    val code: String,
    val message: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ErrorDetail> {
        override fun createFromParcel(parcel: Parcel): ErrorDetail = ErrorDetail(parcel)

        override fun newArray(size: Int): Array<ErrorDetail?> = arrayOfNulls(size)
    }

    /**
     * Both reads assert non-null; writeToParcel writes both fields, so changing the order on
     * either side breaks the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
    }
}
