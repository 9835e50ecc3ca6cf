/*
 * Models the reply to asking a quick question: a required status and an optional message that
 * defaults to null. In a parcel they go as two strings. As a plain class rather than a data class,
 * it has no generated equals, hashCode or toString.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AskQuickQuestionResponse(@SerializedName("status") val status: String,
                               @SerializedName("message") val message: String? = null)
    : Parcelable{

    /**
     * status is read with !! and message without it, to match each property's nullability; the
     * order follows writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AskQuickQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): AskQuickQuestionResponse {
            return AskQuickQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<AskQuickQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }


}
