/*
 * Holds a status string and a DataAnswerQuickQuestion payload mapped by Gson. In a parcel they go
 * as the status string followed by the payload's own fields.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AnswerQuickQuestionResponse(@SerializedName("status") val status: String,
                                       @SerializedName("data") val data: DataAnswerQuickQuestion):Parcelable{

    /**
     * Order must match writeToParcel: status first, then the nested data. readString()!! throws on
     * a null status.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DataAnswerQuickQuestion.CREATOR.createFromParcel(parcel)
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // Written inline rather than through writeParcelable, so no class name is stored and
        // reading calls the CREATOR directly.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerQuickQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): AnswerQuickQuestionResponse {
            return AnswerQuickQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<AnswerQuickQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }


}
