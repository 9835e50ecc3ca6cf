/*
 * Carries the fields Gson sends when asking an expert a quick question, under snake_case JSON
 * keys. In a parcel they go as five strings in declaration order.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only stripe_payment_method_id may be null; the other four properties are non-null.
 */
data class AskQuickQuestionRequest(
    @SerializedName("expert_id") val expert_id: String,
    @SerializedName("question") val question: String,
    @SerializedName("description") val description: String,
    @SerializedName("answer_type") val answer_type: String,
    @SerializedName("stripe_payment_method_id") val stripe_payment_method_id: String?
) : Parcelable {
    /**
     * Reads the five strings in the order writeToParcel writes them. The first four use !!, so a
     * null there throws NullPointerException, while the fifth keeps null as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expert_id)
        parcel.writeString(question)
        parcel.writeString(description)
        parcel.writeString(answer_type)
        // writeString accepts null, so a missing payment method id round-trips as null.
        parcel.writeString(stripe_payment_method_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AskQuickQuestionRequest> {

        override fun createFromParcel(parcel: Parcel): AskQuickQuestionRequest {
            return AskQuickQuestionRequest(parcel)
        }

        override fun newArray(size: Int): Array<AskQuickQuestionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
