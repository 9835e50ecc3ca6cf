/*
 * Describes one spinner entry: a required value plus an optional image resource, text, flag URL,
 * phone code and active flag, made Parcelable for Android. Each nullable Int or Boolean is written
 * as a presence int followed by the value, and the Parcel constructor reads the fields back in the
 * same order.
 */
package com.lanlenor.valuetainment.base.model

import android.os.Parcel
import android.os.Parcelable

data class SpinnerListObject(
    val image: Int?,
    val text: String?,
    val value: String,
    val flagUrl: String? = null,
    val phoneCode: String? = null,
    val active: Boolean? = true


): Parcelable{
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, image = null writes only 0, while image = 7 writes 1 and then 7, so the
        // reader consumes a second int only when the first is nonzero.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(image)
        }
        parcel.writeString(text)
        parcel.writeString(value)
        parcel.writeString(flagUrl)
        parcel.writeString(phoneCode)
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With active = false, the parcel gets 1 and then 0, which reads back as false and
            // stays distinct from null, stored as a single 0.
            parcel.writeInt(if (active) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpinnerListObject> {
            override fun createFromParcel(parcel: Parcel): SpinnerListObject {
                return SpinnerListObject(parcel)
            }

            override fun newArray(size: Int): Array<SpinnerListObject?> {
                return arrayOfNulls(size)
            }
        }
    }

}
