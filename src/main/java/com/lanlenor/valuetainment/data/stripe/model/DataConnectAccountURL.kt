/*
 * Carries the account_link string from a server reply and parcels it as a single string. The
 * property is non-null, so writeToParcel never writes null and the !! in CREATOR holds for parcels
 * this class wrote. ConnectionAccountURLResponse reads it back as its nested part.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataConnectAccountURL(
    @SerializedName("account_link") val accountLink: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataConnectAccountURL> =
            object : Parcelable.Creator<DataConnectAccountURL> {
                override fun createFromParcel(parcel: Parcel): DataConnectAccountURL {
                    return DataConnectAccountURL(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DataConnectAccountURL?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountLink)
    }

    override fun describeContents(): Int {
        return 0
    }

}
