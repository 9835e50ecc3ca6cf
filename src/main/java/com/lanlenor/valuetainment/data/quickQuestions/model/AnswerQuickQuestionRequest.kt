/*
 * Wraps a QuickQuestionAnswerBody under the JSON key quick_question for Gson. It is Parcelable
 * only by handing the work to the body's own parcel format.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AnswerQuickQuestionRequest(

    @SerializedName("quick_question") val quick_question: QuickQuestionAnswerBody

): Parcelable {
    /**
     * Reads through the body's CREATOR with no marker before it, so the parcel holds only the
     * body's fields. This must stay in step with writeToParcel below.
     */
    constructor(parcel: Parcel) : this(
        QuickQuestionAnswerBody.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        quick_question.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerQuickQuestionRequest> {
        override fun createFromParcel(parcel: Parcel): AnswerQuickQuestionRequest {
            return AnswerQuickQuestionRequest(parcel)
        }

        override fun newArray(size: Int): Array<AnswerQuickQuestionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
