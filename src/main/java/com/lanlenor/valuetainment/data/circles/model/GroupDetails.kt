/*
 * Holds one group's details as nullable fields and carries them across an Android Parcel.
 * writeToParcel writes the fields in declaration order. Strings are written directly. Each
 * nullable Boolean, Int or nested object is preceded by an int marker: 0 for null, 1 for present.
 * The Parcel constructor reads the same sequence back in the same order, so a field added, removed
 * or moved in one must change in the other.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class GroupDetails(
    val id: String?,
    val appId: String?,
    val name: String?,
    val description: String?,
    val metadata: GroupMetadata?,
    val isPrivate: Boolean?,
    val status: String?,
    val type: String?,
    val startDate: String?,
    val endDate: String?,
    val memberCount: Int?,
    val waitlistCount: Int?,
    val maxCapacity: Int?,
    val waitlistId: String?,
    val thumbnail: String?,
    val powerUsers: GroupPowerUsers?,
    val userStatus: String?
) : Parcelable {
    /**
     * Reads each field in the order writeToParcel wrote it. For markered fields, a marker of 0
     * gives null and consumes only that int. For example, ints 1 then 0 give isPrivate = false,
     * while a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else GroupMetadata.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { GroupPowerUsers.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(appId)
        parcel.writeString(name)
        parcel.writeString(description)
        // The nested metadata is written inline right after its marker, so GroupMetadata's read
        // order sits inside this stream.
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        if (isPrivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0. The read side treats any nonzero value as true.
            parcel.writeInt(if (isPrivate) 1 else 0)
        }
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // A marker plus a value keeps null apart from zero. A memberCount of 0 writes 1, 0, while
        // null writes only 0.
        if (memberCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberCount)
        }
        if (waitlistCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(waitlistCount)
        }
        if (maxCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxCapacity)
        }
        parcel.writeString(waitlistId)
        parcel.writeString(thumbnail)
        // powerUsers is written inline after its marker, followed by userStatus as the last value.
        if (powerUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            powerUsers.writeToParcel(parcel, flags)
        }
        parcel.writeString(userStatus)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupDetails> {
        override fun createFromParcel(parcel: Parcel): GroupDetails {
            return GroupDetails(parcel)
        }

        /**
         * Used when Parcel builds arrays; the slots start as null until filled.
         */
        override fun newArray(size: Int): Array<GroupDetails?> {
            return arrayOfNulls(size)
        }
    }
}
