/*
 * Turns nullable or plain floats into strings, treating null as zero.
 */
package com.lanlenor.valuetainment.base.extensions

import java.math.BigDecimal
import java.math.RoundingMode

@Suppress("unused")
fun Float?.ratingFormat(): String {
    return (this ?: 0.0f).round(1).toString()
}

fun Float?.roundToNearestTenth(): String {
    // For example, 2.46f becomes 24.6, rounds to 25 and yields "2.5". Null yields "0.0".
    return (Math.round((this?:0.0f) * 10) / 10.0f).toString()
}

fun Float.cutDecimals(decimalsCount: Int): String {
    // This cuts, not rounds: 1.239f with 2 decimals gives "1.23".
    return BigDecimal(this.toString()).setScale(decimalsCount, RoundingMode.DOWN).toDouble().toString()
}
