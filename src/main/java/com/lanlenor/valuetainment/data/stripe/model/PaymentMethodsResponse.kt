/*
 * Wraps a status string and a PaymentMethodsData payload so Gson can parse them and a Parcel can
 * carry them.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentMethodsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: PaymentMethodsData
) : Parcelable {
    /**
     * Status is read first with !!, which throws on a null string, and the nested data is then
     * read from the same parcel in the order writeToParcel used.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentMethodsData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // Data is appended inline right after status.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodsResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodsResponse {
            return PaymentMethodsResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
