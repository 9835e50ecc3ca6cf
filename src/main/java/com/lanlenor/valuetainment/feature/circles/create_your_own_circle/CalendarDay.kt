/*
 * Describes one calendar cell: its date, current-month membership and selection flag.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import java.time.LocalDate

data class CalendarDay(
    val date: LocalDate,
    val isFromCurrentMonth: Boolean,
    val isSelected: Boolean
)
