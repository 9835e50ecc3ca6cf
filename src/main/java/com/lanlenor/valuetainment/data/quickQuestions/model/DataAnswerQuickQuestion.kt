/*
 * Wraps one QuickQuestionsEntity under the key quick_question for Gson and is the data field of
 * AnswerQuickQuestionResponse. Its parcel form is just the entity's fields, written and read
 * through the entity itself.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataAnswerQuickQuestion(@SerializedName("quick_question") val quick_question: QuickQuestionsEntity): Parcelable {
    /**
     * Reads with no length or presence marker, so it must be called at the exact position where
     * writeToParcel put the entity.
     */
    constructor(parcel: Parcel) : this(
        QuickQuestionsEntity.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        quick_question.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<DataAnswerQuickQuestion> {
        override fun createFromParcel(parcel: Parcel): DataAnswerQuickQuestion {
            return DataAnswerQuickQuestion(parcel)
        }

        override fun newArray(size: Int): Array<DataAnswerQuickQuestion?> {
            return arrayOfNulls(size)
        }

    }


}
