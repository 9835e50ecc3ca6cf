/*
 * Formats remaining milliseconds as an mm:ss countdown and rounds partial seconds up.
 */
package com.lanlenor.valuetainment.core.formatter

import kotlin.math.ceil

object MillisToTimeFormatter {

    fun format(remainingMillis: Long): String {
        // For example, 1001 ms gives 2 seconds.
        val remainingSeconds = ceil(remainingMillis / 1000f).toLong()
        return remainingSeconds.convertSecondsToMmSs()
    }
}
