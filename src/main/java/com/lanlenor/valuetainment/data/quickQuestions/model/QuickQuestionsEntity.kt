/*
 * Gson fills this entity from JSON, and it is parcelled by hand so it can cross screens.
 * writeToParcel and the Parcel constructor must walk the fields in the same order with the same
 * encoding. Strings are written directly, and null is carried natively. The nullable Int, Float
 * and three Booleans each take a leading presence int and then their value, and the Booleans are
 * stored as 1 or 0. Adding or reordering a field means changing both methods at the same position.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One quick question with its answer, as the quick question lists and the answer call return it.
 * Every field may be missing. Keys that arrive in snake_case keep that spelling as property names.
 */
data class QuickQuestionsEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("rate") val rate: Int? = null,
    @SerializedName("answer") val answer: String? = null,
    @SerializedName("parsed_answer") val parsed_answer: String? = null,
    @SerializedName("answer_type") val answer_type: String? = null,
    @SerializedName("answer_date") val answer_date: String? = null,
    @SerializedName("created_at") val created_at: String? = null,
    @SerializedName("time_left") val time_left: String? = null,
    @SerializedName("expert_name") val expert_name: String? = null,
    @SerializedName("expert_picture") val expert_picture: String? = null,
    @SerializedName("individual_name") val individual_name: String? = null,
    @SerializedName("individual_picture") val individual_picture: String? = null,
    @SerializedName("expert_rating") val expertRating: Float? = null,
    @SerializedName("has_attachment") val hasAttachment: Boolean? = null,
    @SerializedName("ask_for_feedback") val askForFeedback: Boolean? = null,
    @SerializedName("is_answered") val isAnswered: Boolean? = null,
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. Nullable numbers and flags are preceded by a
     * presence flag (0 = null).
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    /**
     * The write order is three strings, then rate, then ten strings, then the rating and then the
     * three flags, which matches the constructor's reads one for one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        parcel.writeString(description)
        // rate 0 is written as the ints 1, 0; a null rate is written as the single int 0.
        writeNullableInt(parcel, rate)
        parcel.writeString(answer)
        parcel.writeString(parsed_answer)
        parcel.writeString(answer_type)
        parcel.writeString(answer_date)
        parcel.writeString(created_at)
        parcel.writeString(time_left)
        parcel.writeString(expert_name)
        parcel.writeString(expert_picture)
        parcel.writeString(individual_name)
        parcel.writeString(individual_picture)
        // This case is written inline because writeNullableInt takes only Int. A rating of 4.5 is
        // written as the int 1 followed by the float 4.5, and null is written as the int 0 alone.
        if (expertRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(expertRating)
        }
        // true is written as 1, 1, false as 1, 0 and null as 0. The reader turns the second int
        // back into a Boolean with != 0.
        writeNullableInt(parcel, hasAttachment?.let { if (it) 1 else 0 })
        writeNullableInt(parcel, askForFeedback?.let { if (it) 1 else 0 })
        writeNullableInt(parcel, isAnswered?.let { if (it) 1 else 0 })
    }

    /**
     * One or two ints are written per call. The helper is shared by rate and the three flags.
     */
    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    /**
     * 0, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR is exposed as the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<QuickQuestionsEntity> {
        override fun createFromParcel(parcel: Parcel): QuickQuestionsEntity {
            return QuickQuestionsEntity(parcel)
        }

        /**
         * The array is sized by the caller and filled with nulls, for Parcel to populate.
         */
        override fun newArray(size: Int): Array<QuickQuestionsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
