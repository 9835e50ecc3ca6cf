/*
 * Carries a string identifier and an integer color so Android can pass them between components as
 * a Parcelable; writeToParcel writes the identifier and then the color, and CREATOR rebuilds the
 * object through the Parcel constructor.
 */
package com.lanlenor.valuetainment.base.model

import android.os.Parcel
import android.os.Parcelable

data class HighlightSelectedOption(
    val identifier: String,
    val color: Int
): Parcelable {
    /**
     * Reads must follow the same order as writeToParcel, and the !! throws if a null string sits
     * where the identifier belongs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeInt(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightSelectedOption> = object : Parcelable.Creator<HighlightSelectedOption> {
            override fun createFromParcel(parcel: Parcel): HighlightSelectedOption {
                return HighlightSelectedOption(parcel)
            }

            override fun newArray(size: Int): Array<HighlightSelectedOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
