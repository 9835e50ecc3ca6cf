/*
 * Helpers that format and round numbers: they shift epoch milliseconds between zones, turn second
 * counts into clock strings, shorten sizes and counts with a thousand-based letter suffix, format
 * dollar amounts and round decimals. Each function stands alone and reads only the system zone or
 * the default locale.
 */
package com.lanlenor.valuetainment.base.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.round

private const val TIMER_HH_MM_SS_FORMAT = "%d:%02d:%02d"
private const val TIMER_MM_SS_FORMAT = "%02d:%02d"

/**
 * Reads the instant's UTC wall-clock time and treats it as wall-clock time in the system zone. At
 * UTC+2, 12:00 UTC comes back as 10:00 UTC, which is two hours fewer milliseconds.
 */
fun Long.toLocaleTimeZone(): Long {
    val zoneId = ZoneId.systemDefault()

    return ZonedDateTime.of(
        LocalDateTime.ofInstant(
            Instant.ofEpochMilli(this),
            ZoneOffset.UTC
        ), zoneId
    ).toInstant()
        .toEpochMilli()
}

/**
 * The modulo drops whole hours, so 3725 seconds gives 02:05, while the H version below gives
 * 1:02:05.
 */
fun Long.convertSecondsToMmSs(): String = String.format(
    TIMER_MM_SS_FORMAT,
    this / 60 % 60,
    this % 60
)

fun Long.convertSecondsToHMmSs(): String = String.format(
    TIMER_HH_MM_SS_FORMAT,
    this / 3600 % 24,
    this / 60 % 60,
    this % 60
)

fun Long.toFormattedSize(): String {
    if (this < 1000) return "$this B"
    // The whole exponent of 1000 picks the suffix letter. For 1500, exp is 1, so the result prints
    // as 1.5 KB, with the default locale's decimal mark.
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    return String.format(
        "%.1f %cB",
        this / 1000.0.pow(exp.toDouble()),
        "KMGTPE"[exp - 1]
    )
}

fun Long.toFormattedString(): String {
    if (this < 1000) return "$this"
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    return String.format(
        "%.1f %c",
        this / 1000.0.pow(exp.toDouble()),
        "KMGTPE"[exp - 1]
    )
}

fun Int.toFormattedString(): String {
    if (this < 1000) return "$this"
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    return String.format(
        "%.1f %c",
        this / 1000.0.pow(exp.toDouble()),
        "KMGTPE"[exp - 1]
    )
}


fun Double?.toUsdEarning(): String {
    val value = this ?: 0.0
    return if (value > 0) String.format("$%.2f", value) else "$0.00"
}

fun Double.round(decimals: Int): Double {
    // Whole numbers go through a Locale.ROOT string so the dot parses back. Other values are
    // scaled by 10^decimals and rounded: 1.236 with 2 gives 123.6, then 124, then 1.24.
    return if (this % 1 == 0.0) String.format(Locale.ROOT, "%.${decimals}f", this).toDouble()
    else {
        var multiplier = 1.0
        repeat(decimals) { multiplier *= 10 }
        round(this * multiplier) / multiplier
    }
}

fun Float.round(decimals: Int): Double {
    return if (this % 1 == 0.0f) String.format(Locale.ROOT, "%.${decimals}f", this).toDouble()
    else {
        var multiplier = 1.0
        repeat(decimals) { multiplier *= 10 }
        round(this * multiplier) / multiplier
    }
}
