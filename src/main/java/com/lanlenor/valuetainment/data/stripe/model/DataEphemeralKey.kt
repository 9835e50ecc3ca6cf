/*
 * Wraps one EphemeralKeyEntity under the ephemeral_key JSON key and makes it Parcelable by
 * delegating both directions to that entity. Because the property is non-null, no presence flag is
 * written. writeToParcel emits only the entity's fields, and CREATOR hands the same parcel
 * position to EphemeralKeyEntity.CREATOR, so the two must stay in step.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataEphemeralKey(
    @SerializedName("ephemeral_key") val ephemeral_key: EphemeralKeyEntity
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataEphemeralKey> =
            object : Parcelable.Creator<DataEphemeralKey> {
                override fun createFromParcel(parcel: Parcel): DataEphemeralKey {
                    return DataEphemeralKey(EphemeralKeyEntity.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<DataEphemeralKey?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ephemeral_key.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
