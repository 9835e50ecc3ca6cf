/*
 * Wraps a server reply that has a status, an optional message and an optional nested account-link
 * payload, parsed by Gson and made Parcelable. The parcel layout is status, message, an int
 * presence flag and then, when the flag is set, the nested DataConnectAccountURL's own fields.
 * CREATOR reads them back in exactly that order.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConnectionAccountURLResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: DataConnectAccountURL?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionAccountURLResponse> =
            object : Parcelable.Creator<ConnectionAccountURLResponse> {
                override fun createFromParcel(parcel: Parcel): ConnectionAccountURLResponse {
                    return ConnectionAccountURLResponse(
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else DataConnectAccountURL.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ConnectionAccountURLResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
        // Presence flag followed by the nested object
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}
