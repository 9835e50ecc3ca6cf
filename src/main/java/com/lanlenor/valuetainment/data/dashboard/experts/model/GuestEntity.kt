/*
 * Holds one guest record that Gson maps from the JSON keys in SerializedName, and lets Android
 * components pass it around as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a
 * pair. The reader consumes fields in exactly the order the writer emits them, so adding or
 * reordering a field means changing both.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.base.UserType

data class GuestEntity(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val first_name: String,
    @SerializedName("last_name") val last_name: String,
    @SerializedName("url_picture") val url_picture: String?,
    @SerializedName("invited") var invited: Boolean?,
    @SerializedName("confirmed") var confirmed: Boolean?,
    @SerializedName("isOwner") var isOwner: Boolean? = false,
    @SerializedName("isOnline") var isOnline: Boolean? = false,
    @SerializedName("type") val type: UserType? = UserType.INDIVIDUAL

): Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id and both name strings must be non-null, because createFromParcel reads them back
        // with !!. url_picture may be null, since writeString and readString carry null
        // themselves.
        parcel.writeString(id)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(url_picture)
        // Copying the var into a local lets the compiler smart-cast it after the null check. For
        // example, invited = false writes 1 then 0, while null writes only 0.
        val invited = invited
        if (invited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (invited) 1 else 0)
        }
        val confirmed = confirmed
        if (confirmed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (confirmed) 1 else 0)
        }
        val isOwner = isOwner
        if (isOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOwner) 1 else 0)
        }
        val isOnline = isOnline
        if (isOnline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOnline) 1 else 0)
        }
        val type = type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its name. UserType.valueOf throws IllegalArgumentException
            // when that name is not a current constant. A null type writes only the 0 flag.
            parcel.writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<GuestEntity> {
        override fun createFromParcel(parcel: Parcel): GuestEntity {
            // Arguments are read by position in writeToParcel's order. Each Boolean? reads its
            // flag first: a leading 0 gives null, otherwise the next int != 0 gives the value.
            return GuestEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else UserType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<GuestEntity?> {
            return arrayOfNulls(size)
        }
    }

}
