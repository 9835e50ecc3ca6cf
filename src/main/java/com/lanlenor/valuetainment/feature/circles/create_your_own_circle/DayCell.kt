/*
 * Draws one 40 dp calendar day cell with the day-of-month number centred in a box. A selected day
 * gets a purple circular background and bold white text, while other days are coloured by month
 * membership and whether they fall before today.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.purpleAccent
import java.time.LocalDate

internal class DayCell(
    private val today: LocalDate
) : @Composable (CalendarDay) -> Unit {

    @Composable
    override fun invoke(day: CalendarDay) {
        // A day counts as past only if it belongs to the shown month; with today the 10th, the 3rd
        // of this month is gray.
        val isPastInMonth = day.date.isBefore(this.today) && day.isFromCurrentMonth
        val modifier = Modifier
            .size(40.dp)
            .then(
                if (day.isSelected) Modifier
                    .clip(CircleShape)
                    .background(purpleAccent)
                else Modifier
            )

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = day.date.dayOfMonth.toString(),
                color = when {
                    // Checks run top to bottom, so a selected day is white even when past or
                    // outside the month, and out-of-month days stay light gray.
                    day.isSelected -> Color.White
                    !day.isFromCurrentMonth -> Color.LightGray
                    isPastInMonth -> Color.Gray
                    else -> Color.Black
                },
                fontWeight = if (day.isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
