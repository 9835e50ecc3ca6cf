/*
 * Describes a saved card with an id, a brand string, the last digits as an Int and an optional
 * Stripe CardBrand, for Gson parsing and Parcelable transfer. brand and cardBrand are var, so they
 * can change after construction. The parcel layout is id, brand, lastDigits, a presence flag and
 * then the CardBrand enum name.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.stripe.android.model.CardBrand

data class CreditCardEntity(
    @SerializedName("id") val id: String,
    @SerializedName("brand") var brand: String,
    @SerializedName("last_digits") val lastDigits: Int,
    @SerializedName("cardBrand") var cardBrand: CardBrand?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardEntity> =
            object : Parcelable.Creator<CreditCardEntity> {
                override fun createFromParcel(parcel: Parcel): CreditCardEntity {
                    return CreditCardEntity(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else CardBrand.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<CreditCardEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brand)
        parcel.writeInt(lastDigits)
        if (cardBrand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Smart casts do not apply to a mutable property, hence the !! after the null check.
            // The enum name is stored so that valueOf can restore it.
            parcel.writeString(cardBrand!!.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}
