/*
 * Holds an id and type pair parsed from JSON by Gson and makes it Parcelable. writeToParcel writes
 * id and then type, and CREATOR reads them back in that same order. Both strings are nullable, so
 * a null on either side survives the round trip.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AssociatedObjects(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssociatedObjects> =
            object : Parcelable.Creator<AssociatedObjects> {
                override fun createFromParcel(parcel: Parcel): AssociatedObjects {
                    // The argument order must match the write order, or type would land in id.
                    return AssociatedObjects(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<AssociatedObjects?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

}
