/*
 * Formats nullable earnings as comma-grouped dollar strings and caches each result by input, null
 * included.
 */
package com.lanlenor.valuetainment.core.formatter

object EarningFormatter {

    private val earningCache = mutableMapOf<Double?, String>()

    fun format(earning: Double?): String {
        return earningCache.getOrPut(earning) {
            earning.toEarning().earning()
        }
    }
}
