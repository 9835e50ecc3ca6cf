/*
 * Formats counts as plain digits below 1000, comma-grouped below 10000, and abbreviated and cached
 * from 10000 up.
 */
package com.lanlenor.valuetainment.core.formatter

object ConsultationCountFormatter {

    private val countCache = mutableMapOf<Int, String>()

    // Format the count as per the given rules.
    fun format(count: Int): String {
        return when {
            count < 1000 -> count.toString()
            // For example, 4321 gives "4" + "," + "321" = "4,321".
            count < 10000 -> "${count / 1000},${count.toString().substring(1)}"
            else -> countCache.getOrPut(count) {
                count.countToString()
            }
        }
    }
}
