/*
 * Builds English-locale display text for calendar types, so the output does not change with the
 * device language.
 */
package com.lanlenor.valuetainment.base.extensions

import java.time.DayOfWeek
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

// YearMonth Formatters
@Suppress("unused")
fun YearMonth.displayText(short: Boolean = false): String {
    // The default short=false gives the full month name followed by the year.
    return "${month.displayText(short)} $year"
}

@Suppress("unused")
fun Month.displayText(short: Boolean = true): String {
    // The default here is short=true, unlike YearMonth.displayText.
    return getDisplayName(if (short) TextStyle.SHORT else TextStyle.FULL, Locale.ENGLISH)
}

// Day Of Week Formatters
@Suppress("unused")
fun DayOfWeek.displayText(uppercase: Boolean = false): String {
    // The short style is always used, and uppercase turns "Mon" into "MON".
    return getDisplayName(TextStyle.SHORT, Locale.ENGLISH).let { value ->
        if (uppercase) value.uppercase(Locale.ENGLISH) else value
    }
}
