package com.lanlenor.valuetainment.base.extensions

import kotlin.math.ceil
import kotlin.math.pow

@Suppress("unused")
fun Float?.ratingFormat(): String {
    return (this ?: 0.0f).round(1).toString()
}

fun Float?.roundToNearestTenth(): String {
    // 4.25f becomes 42.5, rounds to 43, giving "4.3". Null gives "0.0".
    return (Math.round((this?:0.0f) * 10) / 10.0f).toString()
}

fun Float.cutDecimals(decimalsCount: Int): String {
    val value = 10.0.pow(decimalsCount.toDouble())
    // This rounds up, not down: 1.231f with 2 decimals gives 123.1, then 124, then "1.24".
    return (ceil(this * value) / value).toString()
}
