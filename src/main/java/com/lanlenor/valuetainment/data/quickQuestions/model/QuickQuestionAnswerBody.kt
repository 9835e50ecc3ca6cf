/*
 * Carries an answer to a quick question plus a draft flag, which Gson maps to the JSON keys answer
 * and answered_as_draft. It is Parcelable, and the parcel constructor reads the string first and
 * then the flag, in the same order writeToParcel writes them.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickQuestionAnswerBody(
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("answered_as_draft")
    val answered_as_draft: Boolean
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        // The flag is written as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (answered_as_draft) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickQuestionAnswerBody> {
        override fun createFromParcel(parcel: Parcel): QuickQuestionAnswerBody {
            return QuickQuestionAnswerBody(parcel)
        }

        override fun newArray(size: Int): Array<QuickQuestionAnswerBody?> {
            return arrayOfNulls(size)
        }
    }
}
