/*
 * Holds the QuickQuestionsEntity list from the quick_questions JSON key. In a parcel it goes as a
 * count followed by each entity in order.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DataQuickQuestions(@SerializedName("quick_questions") val quick_questions: List<QuickQuestionsEntity>)
    : Parcelable {
    // Size-prefixed list, one entity after another
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { QuickQuestionsEntity.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the constructor how many entities to read. For example, three entities
        // write 3 and then three entity blocks, and they read back as a 3-element list in the same
        // order. An empty list writes just 0.
        parcel.writeInt(quick_questions.size)
        for (entity in quick_questions) {
            entity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<DataQuickQuestions> {
        override fun createFromParcel(parcel: Parcel): DataQuickQuestions {
            return DataQuickQuestions(parcel)
        }

        override fun newArray(size: Int): Array<DataQuickQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
