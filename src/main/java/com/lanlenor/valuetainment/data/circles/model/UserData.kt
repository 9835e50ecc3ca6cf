/*
 * Carries a user's id, external ids, online flag, roles and optional last-seen value across
 * Android Parcels. writeToParcel and the private Parcel constructor, reached through CREATOR, must
 * keep the same field order.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class UserData(
    val id: String,
    val externalIds: List<String>,
    val isOnline: Boolean,
    val roles: List<String>,
    val lastSeen: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> =
            object : Parcelable.Creator<UserData> {
                override fun createFromParcel(parcel: Parcel): UserData {
                    return UserData(parcel)
                }

                override fun newArray(size: Int): Array<UserData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reads fields in write order. The !! calls throw if id or either list comes back null, while
     * lastSeen may stay null.
     */
    private constructor(
        parcel: Parcel
    ) : this(
        id = parcel.readString()!!,
        externalIds = parcel.createStringArrayList()!!,
        isOnline = parcel.readInt() != 0,
        roles = parcel.createStringArrayList()!!,
        lastSeen = parcel.readString(),
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.id)
        dest.writeStringList(this.externalIds)
        // Stored as 1 or 0 to match readInt() != 0.
        dest.writeInt(if (this.isOnline) 1 else 0)
        dest.writeStringList(this.roles)
        dest.writeString(this.lastSeen)
    }

    override fun describeContents(): Int = 0
}
