/*
 * Holds a transaction user's id, first name and last name. Gson fills these from JSON through the
 * serialized names, and the hand-written creator and writer below let Android components pass the
 * object as a Parcelable.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserTransactionEntity(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTransactionEntity> = Creator()
    }

    class Creator : Parcelable.Creator<UserTransactionEntity> {
        override fun createFromParcel(parcel: Parcel): UserTransactionEntity {
            // Reads the three strings in the same order writeToParcel writes them (id, first name,
            // last name); a null read throws.
            return UserTransactionEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserTransactionEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.firstName)
        out.writeString(this.lastName)
    }

}
