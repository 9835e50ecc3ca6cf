/*
 * Gson model for one recipient's first and last name, picture URL, byline and id, which can also
 * pass through Android Parcels. Its Parcel constructor and writeToParcel must keep the same
 * five-string order.
 */
package com.lanlenor.valuetainment.data.announcement.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecipientsIndividualEntity(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("url_picture")
    val urlPicture: String?,
    @SerializedName("byline")
    val byline: String? = "",
    @SerializedName("id")
    val id: String? = ""
): Parcelable{
    /**
     * The first two reads use !!, so a parcel holding null for either name throws
     * NullPointerException, while the last three may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * This field order defines the parcel layout that RecipientsDataResponse reads entry by entry,
     * with no per-entry size or marker between entries.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(urlPicture)
        parcel.writeString(byline)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipientsIndividualEntity> {
        override fun createFromParcel(parcel: Parcel): RecipientsIndividualEntity {
            return RecipientsIndividualEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecipientsIndividualEntity?> {
            return arrayOfNulls(size)
        }
    }
}
