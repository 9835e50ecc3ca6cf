@file:JvmName("IntToStringFormatterKt")

package com.lanlenor.valuetainment.core.formatter

import java.util.Locale
import kotlin.math.floor

/**
 * Converts the integer to a string with thousand separators.
 * @return The string representation of the integer with thousand separators.
 */
internal fun Int.toThousandSeparatedString(): String {
    // Locale.US fixes the separator, so 1234567 becomes "1,234,567".
    return String.format(Locale.US, "%,d", this)
}

/**
 * Converts the given seconds to a formatted time remaining string.
 *
 * @receiver The number of seconds.
 * @return The formatted time remaining string.
 */
internal fun Int.secondsToTimeRemaining(): String {
    val seconds = this
    // The value is floored, not rounded: 59 seconds gives "0 minutes" and 90 seconds gives "1
    // minute".
    val minutes = floor(seconds / 60.0f).toInt()
    return if (minutes >= 60) {
        // From 3600 seconds up, only whole hours are shown, so 7199 seconds gives "1 hour".
        val hours = floor(minutes / 60.0f).toInt()
        if (hours == 1) {
            "$hours hour"
        } else {
            "$hours hours"
        }
    } else {
        if (minutes == 1) {
            "$minutes minute"
        } else {
            "$minutes minutes"
        }
    }
}
