/*
 * Wraps one ComplaintEntity, read by Gson from the "complaint" JSON key. It is Parcelable only by
 * passing through to the entity's own parcel format, so the wrapper adds nothing of its own to the
 * parcel.
 */
package com.lanlenor.valuetainment.data.complaints.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataComplaint(@SerializedName("complaint") val complaint: ComplaintEntity) :
    Parcelable {

    /**
     * Reads with the entity's creator so that the read mirrors the entity's own writeToParcel
     * below.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<ComplaintEntity>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        complaint.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataComplaint> {
        override fun createFromParcel(parcel: Parcel): DataComplaint {
            return DataComplaint(parcel)
        }

        override fun newArray(size: Int): Array<DataComplaint?> {
            return arrayOfNulls(size)
        }
    }


}
