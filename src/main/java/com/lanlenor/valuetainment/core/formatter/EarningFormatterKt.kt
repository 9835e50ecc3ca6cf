/*
 * Builds dollar text in two steps: toEarning renders a two-decimal "$" string, then earning adds
 * thousands commas to its integral part.
 */
@file:JvmName("EarningFormatterKt")

package com.lanlenor.valuetainment.core.formatter

import java.util.Locale

/**
 * Null, zero and negative values all become "$0.00".
 */
internal fun Double?.toEarning() = (this ?: 0.0).let { earning ->
    if (earning > 0.0) String.format(Locale.ENGLISH, "$%.2f", earning) else "$0.00"
}

internal fun String.earning(): String {
    require(this.contains(".") && length > 3)
    val (integralPart, decimalPart) = removePrefix("$").split(".")
    val reversedIntegralPart = integralPart.reversed()
    val sb = StringBuilder("$")
    val integralWithCommas = StringBuilder()
    for ((index, char) in reversedIntegralPart.withIndex()) {
        integralWithCommas.append(char)
        // Adds a comma after every third reversed digit unless it is the last one, so 1234567.50
        // gives "$1,234,567.50".
        if (index % 3 == 2 && index + 1 < reversedIntegralPart.length) {
            integralWithCommas.append(',')
        }
    }
    sb.append(integralWithCommas.reversed())
    sb.append(".")
    sb.append(decimalPart)
    return sb.toString()
}
