/*
 * Holds an ephemeral key record that Gson maps from JSON by its field names, and lets that record
 * travel through an Android Parcel. writeToParcel and the Parcel constructor are a matched pair
 * that write and read the fields in the same fixed order, so any field that is added or moved must
 * change in both.
 */
package com.lanlenor.valuetainment.data.stripe.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EphemeralKeyEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("object") val _object: String?,
    @SerializedName("associated_objects") val associated_objects: List<AssociatedObjects>,
    @SerializedName("created") val created: Int?,
    @SerializedName("expires") val expires: Int?,
    @SerializedName("livemode") val livemode: Boolean?,
    @SerializedName("secret") val secret: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        mutableListOf<AssociatedObjects>().apply {
            // The count written first is read once to fix the loop range, and then that many
            // AssociatedObjects are read back through their own CREATOR.
            for (x in 0 until parcel.readInt()) {
                add(AssociatedObjects.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(_object)
        parcel.writeInt(associated_objects.size)
        for (associatedObject in associated_objects) {
            associatedObject.writeToParcel(parcel, flags)
        }
        // Each nullable value gets a presence flag first: null writes only 0, while created = 5
        // writes 1 and then 5, and the constructor reads the flag before the value.
        if (created == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(created)
        }
        if (expires == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(expires)
        }
        if (livemode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Livemode is stored as an int, so true becomes flag 1 followed by 1.
            parcel.writeInt(if (livemode) 1 else 0)
        }
        parcel.writeString(secret)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EphemeralKeyEntity> {
        override fun createFromParcel(parcel: Parcel): EphemeralKeyEntity {
            return EphemeralKeyEntity(parcel)
        }

        override fun newArray(size: Int): Array<EphemeralKeyEntity?> {
            return arrayOfNulls(size)
        }
    }

}
