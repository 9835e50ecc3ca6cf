/*
 * Carries per-field lists of error messages that Gson maps from JSON keys, where a field is null
 * when its key is absent, and lets the whole object be passed through a Parcel.
 */
package com.lanlenor.valuetainment.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataError(
    @SerializedName("first_name")
    val firstName: List<String>?,
    @SerializedName("last_name")
    val lastName: List<String>?,
    @SerializedName("username")
    val userName: List<String>?,
    @SerializedName("email")
    val email: List<String>?,
    @SerializedName("password")
    val password: List<String>?,
    @SerializedName("passwordConfirmation")
    val passwordConfirmation: List<String>?,
    @SerializedName("role")
    val role: List<String>?
) : Parcelable {
    /**
     * Reads the seven lists back in exactly the order writeToParcel writes them; reordering either
     * side shifts each value into a neighbouring field.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(firstName)
        parcel.writeStringList(lastName)
        parcel.writeStringList(userName)
        parcel.writeStringList(email)
        parcel.writeStringList(password)
        parcel.writeStringList(passwordConfirmation)
        parcel.writeStringList(role)
    }

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataError> {
        override fun createFromParcel(parcel: Parcel): DataError {
            return DataError(parcel)
        }

        override fun newArray(size: Int): Array<DataError?> {
            return arrayOfNulls(size)
        }
    }
}
