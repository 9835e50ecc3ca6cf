/*
 * Bundles a page of UserData members, their paging metadata and any ErrorDetail entries so the
 * whole response can pass through an Android Parcel. writeToParcel writes data, then metadata,
 * then errors, and CREATOR reads them back in that order, so the two must change together.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcel
import android.os.Parcelable

data class CircleMembersResponse(
    val data: List<UserData>,
    val metadata: CircleMemberMetadata,
    val errors: List<ErrorDetail>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Metadata has no count prefix, so it is read at a fixed position between the two lists.
        metadata.writeToParcel(parcel, flags)
        parcel.writeInt(errors.size)
        errors.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CircleMembersResponse> {
        override fun createFromParcel(parcel: Parcel): CircleMembersResponse {
            // Lists are written as a size followed by each element's own parcel data
            val dataSize = parcel.readInt()
            // The list is presized with the written count, and a count of 0 gives an empty list
            // and reads nothing.
            val data = ArrayList<UserData>(dataSize)
            repeat(dataSize) {
                data.add(UserData.CREATOR.createFromParcel(parcel))
            }
            val metadata = CircleMemberMetadata.CREATOR.createFromParcel(parcel)
            val errorsSize = parcel.readInt()
            val errors = ArrayList<ErrorDetail>(errorsSize)
            repeat(errorsSize) {
                errors.add(ErrorDetail.CREATOR.createFromParcel(parcel))
            }
            return CircleMembersResponse(data, metadata, errors)
        }

        override fun newArray(size: Int): Array<CircleMembersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
