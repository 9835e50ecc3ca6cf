/*
 * Pairs a SpinnerListTypes value with a list of SpinnerListObject entries and flattens both into a
 * Parcel. The enum is written by name and restored through valueOf, and the list is written as a
 * count followed by each entry's own writeToParcel output.
 */
package com.lanlenor.valuetainment.base.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlenor.valuetainment.base.SpinnerListTypes

data class WrapperSpinnerList(
    val spinnerListTypes: SpinnerListTypes,
    val spinnerListObject: List<SpinnerListObject>
):Parcelable {
    constructor(parcel: Parcel) : this(
        SpinnerListTypes.valueOf(parcel.readString()!!),
        mutableListOf<SpinnerListObject>().apply {
            // The count sets how many entries are read: a list of 3 writes 3 and then three
            // entries, and reading stops after exactly three.
            val size = parcel.readInt()
            for (index in 0 until size){
                add(SpinnerListObject.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spinnerListTypes.name)
        parcel.writeInt(spinnerListObject.size)
        spinnerListObject.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WrapperSpinnerList> {
            override fun createFromParcel(parcel: Parcel): WrapperSpinnerList {
                return WrapperSpinnerList(parcel)
            }

            override fun newArray(size: Int): Array<WrapperSpinnerList?> {
                return arrayOfNulls(size)
            }
        }
    }

}
