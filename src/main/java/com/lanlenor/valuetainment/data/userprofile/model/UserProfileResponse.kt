/*
 * Wraps a response status string together with its UserProfileData payload so the pair can be
 * parcelled. The status is written first and the data then writes its own fields, and
 * createFromParcel reads them back in that order.
 */
package com.lanlenor.valuetainment.data.userprofile.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: UserProfileData
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserProfileResponse> {
        override fun createFromParcel(parcel: Parcel): UserProfileResponse {
            // The status is read before the data to match writeToParcel, and the data is rebuilt
            // by the CREATOR that parcelableCreator finds for UserProfileData.
            return UserProfileResponse(
                parcel.readString()!!,
                parcelableCreator<UserProfileData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserProfileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
