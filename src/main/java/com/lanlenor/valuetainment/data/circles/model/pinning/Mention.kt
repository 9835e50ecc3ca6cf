/*
 * Parcelable pair of nullable strings that writeToParcel writes as userId then slug, and the
 * secondary constructor reads back in that same order.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import android.os.Parcel
import android.os.Parcelable

data class Mention(
    val userId: String?,
    val slug: String?
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order, because Parcel stores no field names; swapping the
     * reads would exchange the two values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mention> {
        /**
         * Message and MessageAttributes call this directly when they rebuild a nested mention.
         */
        override fun createFromParcel(parcel: Parcel): Mention {
            return Mention(parcel)
        }

        override fun newArray(size: Int): Array<Mention?> {
            return arrayOfNulls(size)
        }
    }
}
