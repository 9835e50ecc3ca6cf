/*
 * Holds a quick-questions reply whose status and optional data Gson fills from the JSON keys
 * status and data. It is Parcelable: writeToParcel writes status, then a presence flag, then
 * data's own fields. The parcel constructor reads them back in that order and rebuilds data
 * through DataQuickQuestions.CREATOR only when the flag is nonzero.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickQuestionsResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: DataQuickQuestions?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else DataQuickQuestions.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // A leading 0/1 flag marks whether data follows
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Passing the same flags writes the payload inline right after the flag, which is
            // where the constructor reads it.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickQuestionsResponse> {
        override fun createFromParcel(parcel: Parcel): QuickQuestionsResponse {
            return QuickQuestionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuickQuestionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
