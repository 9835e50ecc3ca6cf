/*
 * Carries one customer's saved cards and a paging flag, parsed from JSON by Gson and passed
 * through Parcels with the same write and read order.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentMethodsData(
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("credit_cards") val creditCards: List<CreditCardEntity>,
    @SerializedName("has_more") val hasMore: Boolean
) : Parcelable {
    /**
     * Reads the customer id, then the card count, then each card through CreditCardEntity's
     * CREATOR, then hasMore; the !! throws if the parcel held a null string where customerId was
     * expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<CreditCardEntity>().apply {
            for (x in 0 until parcel.readInt()) {
                add(CreditCardEntity.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeInt(creditCards.size)
        for (creditCard in creditCards) {
            creditCard.writeToParcel(parcel, flags)
        }
        // Two cards with hasMore true are written as id, 2, card, card, 1.
        parcel.writeInt(if (hasMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodsData> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodsData {
            return PaymentMethodsData(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodsData?> {
            return arrayOfNulls(size)
        }
    }

}
