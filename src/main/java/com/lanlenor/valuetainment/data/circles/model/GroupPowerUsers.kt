/*
 * Holds four optional role entries and parcels each one as a presence int followed by that entry's
 * own data. The constructor reads in the write order: MODERATOR, ADMIN, HOST, OWNER. Changing
 * either order shifts every later read. GroupDetails embeds this object inline after its own
 * marker, so this layout is part of its stream.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class GroupPowerUsers (
        val MODERATOR: ModeratorData?,
        val ADMIN: AdminData?,
        val HOST: HostData?,
        val OWNER: OwnerData?
    ) : Parcelable {
    /**
     * A marker of 0 yields null without touching the nested reader. A nonzero marker hands the
     * parcel to that type's CREATOR, which must consume exactly what its writer wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else ModeratorData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else AdminData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else HostData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else OwnerData.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The flags are passed unchanged to each nested writer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (MODERATOR == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            MODERATOR.writeToParcel(parcel, flags)
        }
        if (ADMIN == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ADMIN.writeToParcel(parcel, flags)
        }
        if (HOST == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            HOST.writeToParcel(parcel, flags)
        }
        if (OWNER == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            OWNER.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GroupPowerUsers> {
        override fun createFromParcel(parcel: Parcel): GroupPowerUsers {
            return GroupPowerUsers(parcel)
        }

        override fun newArray(size: Int): Array<GroupPowerUsers?> {
            return arrayOfNulls(size)
        }
    }
}
