/*
 * Limits a Material date picker to the days given as yyyy-MM-dd strings: isValid formats each
 * candidate date with that pattern and checks whether the list contains it. The Parcelable support
 * writes no data and rebuilds the validator with an empty list.
 */
package com.lanlenor.valuetainment.core.datetime

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import com.lanlenor.valuetainment.base.extensions.toLocaleTimeZone
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class DateValidator : CalendarConstraints.DateValidator {

    private val availableDays: List<String>
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Restores with no days, so a validator recreated from a Parcel rejects every date.
     */
    constructor(parcel: Parcel) : this(emptyList())

    constructor(
        availableDays: List<String>
    ) : super() {
        this.availableDays = availableDays

        Timber.tag("TAG").d("Available Days Size -> ${availableDays.size}")
    }

    /**
     * Determines whether a given date is valid.
     *
     * @param date date represented in milliseconds from the utc epoch.
     * @return a boolean indicating whether the given [date] is valid.
     */
    override fun isValid(date: Long): Boolean {
        // The formatted text must equal a list entry character for character, so the entries must
        // use the same pattern and locale or no day matches.
        val formatDate = sdf.format(date.toLocaleTimeZone())
        return availableDays.contains(formatDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
    }

    companion object CREATOR : Parcelable.Creator<DateValidator> {
        override fun createFromParcel(parcel: Parcel): DateValidator {
            return DateValidator(parcel)
        }

        override fun newArray(size: Int): Array<DateValidator?> {
            return arrayOfNulls(size)
        }
    }
}
