/*
 * Renders a count of seconds as zero-padded mm:ss.
 */
@file:JvmName("MillisToTimeFormatterKt")

package com.lanlenor.valuetainment.core.formatter

import java.util.Locale

private const val TIMER_MM_SS_FORMAT = "%02d:%02d"

internal fun Long.convertSecondsToMmSs(): String = let { seconds ->
    val s = seconds % 60
    // Minutes wrap at 60, so 3725 seconds gives "02:05".
    val m = seconds / 60 % 60
    String.format(Locale.US, TIMER_MM_SS_FORMAT, m, s)
}
