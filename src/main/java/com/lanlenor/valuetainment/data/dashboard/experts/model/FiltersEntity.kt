/*
 * Holds expert search filters and makes them Parcelable. writeToParcel writes every field in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Nullable numbers, the category list and pagination each get a leading int, 1 when
 * present and 0 when null; strings are written directly.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and nullable; only pagination has a non-null default.
 */
data class FiltersEntity(
    var categories: List<Int>? = null,
    var name: String? = null,
    var sortName: String? = null,
    var sortQuickQuestionRate: String? = null,
    var sortVideoRate: String? = null,
    var pagination: ExpertsPagination? = ExpertsPagination(20, 1),
    var rateField: String? = null,
    var rateMaximum: Int? = null,
    var rateMinimum: Int? = null,
    var ratingMin: Double? = null,
    var ratingMax: Double? = null,
    var ratingField: String? = null,
    var ratingSort: String? = null,
    var fieldType: String? = null,
    var zipcode: String? = null,
    var distance: String? = null,
    var latitude: Float? = null,
    var longitude: Float? = null,
    var consultations: String? = null,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; one mismatch shifts every later read onto
     * the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.let {
            var value: ArrayList<Int>? = null
            // A 0 flag means categories was null, so no size or elements follow.
            if (it.readInt() != 0) {
                val list = ArrayList<Int>()
                // The range end is evaluated once, so this readInt consumes the size and the body
                // reads that many elements.
                for (i in 0 until it.readInt()) {
                    list.add(it.readInt())
                }
                value = list
            }
            value
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            // The nested pagination is only read when its flag was written as 1.
            if (it.readInt() == 0) null else ExpertsPagination.CREATOR.createFromParcel(it)
        },
        parcel.readString(),
        parcel.let {
            // A 0 flag yields null, so a stored value of zero stays distinct from a missing one.
            if (it.readInt() == 0) null else it.readInt()
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt()
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readDouble()
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readDouble()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null else it.readFloat()
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readFloat()
        },
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // For categories [3, 7] this writes 1, 2, 3, 7; for null it writes just 0.
            categories?.run {
                writeInt(1)
                writeInt(size)
                forEach { writeInt(it) }
            } ?: writeInt(0)
            writeString(name)
            writeString(sortName)
            writeString(sortQuickQuestionRate)
            writeString(sortVideoRate)
            pagination?.run {
                writeInt(1)
                // Writes the nested pagination after its presence flag; the constructor reads it
                // back with ExpertsPagination.CREATOR.
                writeToParcel(dest, flags)
            } ?: writeInt(0)
            writeString(rateField)
            rateMaximum?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            rateMinimum?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            ratingMin?.run {
                writeInt(1)
                writeDouble(this)
            } ?: writeInt(0)
            ratingMax?.run {
                writeInt(1)
                writeDouble(this)
            } ?: writeInt(0)
            writeString(ratingField)
            writeString(ratingSort)
            writeString(fieldType)
            writeString(zipcode)
            writeString(distance)
            latitude?.run {
                writeInt(1)
                writeFloat(this)
            } ?: writeInt(0)
            longitude?.run {
                writeInt(1)
                writeFloat(this)
            } ?: writeInt(0)
            writeString(consultations)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an all-null array of the
     * requested size.
     */
    class Creator : Parcelable.Creator<FiltersEntity> {
        override fun createFromParcel(parcel: Parcel): FiltersEntity {
            return FiltersEntity(parcel)
        }

        override fun newArray(size: Int): Array<FiltersEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersEntity> = Creator()
    }
}
