/*
 * Handles a tap on a calendar day: an accepted date is written to the shared date state, passed to
 * the callback, and then the expanded state is set to false.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class DateSelectAction(
    private val today: LocalDate,
    private val onDateSelected: (LocalDate) -> Unit,
    private val date: MutableState<LocalDate>,
    private val expanded: MutableState<Boolean>
) : (LocalDate) -> Unit {

    override fun invoke(selectedDate: LocalDate) {
        // Dates before today cannot be picked
        if (!selectedDate.isBefore(this.today)) {
            this.date.value = selectedDate
            this.onDateSelected(selectedDate)
            this.expanded.value = false
        }
    }
}
