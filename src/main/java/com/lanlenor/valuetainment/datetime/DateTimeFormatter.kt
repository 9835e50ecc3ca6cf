/*
 * Strips a trailing Z so LocalDateTime.parse accepts ISO instant text, without any time-zone
 * conversion.
 */
package com.lanlenor.valuetainment.datetime

import java.time.LocalDateTime

object DateTimeFormatter {

    fun fromIsoInstantFormat(date: String): LocalDateTime {
        val dateToFormat = date.removeSuffix("Z")
        return LocalDateTime.parse(dateToFormat)
    }

}
