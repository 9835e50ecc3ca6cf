/*
 * Renders a collapsible date field whose header row shows the chosen date and, when tapped, opens
 * a month grid for picking a date no earlier than today. The picker keeps its own expanded flag
 * and selected date in remembered state and passes them into the generic calendar view. It reports
 * each accepted pick through its callback before collapsing. The calendar view holds the visible
 * month and moves it between a start and an end bound through the header arrows. It draws a
 * weekday row and a grid built by the helper functions, which pad each month with days of the
 * neighboring months so the grid is made of whole weeks; a replaceable renderer draws each cell.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.purpleAccent

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Shows an optional title above a bordered card. Tapping the card's top row toggles an inline
 * calendar, and picking a date updates the row text, collapses the calendar and calls
 * onDateSelected. When isEnabled is false the border turns gray and the row ignores taps, so the
 * calendar can't be opened.
 */
@Composable
fun CYOC_DatePickerCalendar(
    modifier: Modifier = Modifier,
    title: String,
    selectedDate: LocalDate? = LocalDate.now(),
    onDateSelected: (LocalDate) -> Unit,
    isEnabled: Boolean = true,
) {
    var isExpanded by remember { mutableStateOf(false) }
    // selectedDate only seeds this value on first composition, because remember has no key. A
    // later selectedDate from the caller doesn't replace it, so the row keeps showing the picker's
    // own last choice. A null selectedDate falls back to today.
    var currentSelectedDate by remember { mutableStateOf(selectedDate ?: LocalDate.now()) }

    // today and currentMonth are read again on every recomposition, so the past-date cutoff and
    // the earliest reachable month follow the device clock.
    val today = LocalDate.now()
    val currentMonth = YearMonth.now()
    // Formats the row text as two-digit month, two-digit day and four-digit year, separated by
    // slashes.
    val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

    // An empty title skips the label entirely, so no 8dp gap is left above the card.
    if (title.isNotEmpty()) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = title,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    val cardShape = RoundedCornerShape(8.dp)
    val cardBorder = BorderStroke(width = 1.dp, color = if (isEnabled) Color.Black else gray200)
    Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = cardBorder
    ) {
        Column(
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = isEnabled) {
                        isExpanded = !isExpanded
                    }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = currentSelectedDate.format(dateFormatter),
                    modifier = Modifier.weight(1f),
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
                // The one down-arrow icon is rotated 180 degrees while expanded, so it points up
                // as the collapse cue, and the content description switches to match for
                // accessibility.
                Icon(
                    painterResource(MinnectIcons.expandArrowDown),
                    contentDescription = if (isExpanded) "Collapse" else "Expand",
                    tint = Color.Black,
                    modifier = Modifier.rotate(if (isExpanded) 180f else 0f)
                )
            }

            if (isExpanded) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Black
                )
                // Calendar inside the DatePickerCalendar
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // Passing the current month as both the shown month and the earliest month
                    // stops navigation before the current month. The end bound stays at the
                    // default of twelve months ahead.
                    ComposeCalendarView(
                        currentMonth = currentMonth,
                        startMonth = currentMonth,
                        selectedDate = currentSelectedDate,
                        onDateSelected = {
                            // Past dates can't be picked
                            if (!it.isBefore(today)) {
                                currentSelectedDate = it
                                isExpanded = false // Collapse after selecting a date
                                // The caller is notified only after local state changes, and only
                                // for today or later. MonthCalendar still makes past days of this
                                // month clickable, because it uses its own isFromCurrentMonth flag
                                // rather than the one rewritten in dayContent. A tap on such a day
                                // reaches this callback and is ignored with no feedback.
                                onDateSelected(it)
                            }
                        },
                        dayContent = {
                            // Past dates are shown like days outside the month
                            DefaultDay(
                                CalendarDay(
                                    date = it.date,
                                    isFromCurrentMonth = it.isFromCurrentMonth && !it.date.isBefore(today),
                                    isSelected = it.isSelected
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * A calendar view that shows one month at a time, navigated with previous/next buttons,
 * and lets the user select a single date.
 *
 * @param modifier The modifier to be applied to the CalendarView.
 * @param currentMonth The month to be displayed initially. Defaults to the current month.
 * @param startMonth The first month that can be navigated to. Defaults to the current month.
 * @param endMonth The last month that can be navigated to. Defaults to twelve months from now.
 * @param firstDayOfWeek The day that the week starts on. Defaults to the first day of the week of the default locale.
 * @param selectedDate The date that is currently selected.
 * @param onDateSelected Callback triggered when a date is clicked.
 * @param dayContent A composable lambda that defines how each day cell is rendered.
 */
@Composable
fun ComposeCalendarView(
    modifier: Modifier = Modifier,
    currentMonth: YearMonth = YearMonth.now(),
    startMonth: YearMonth = YearMonth.now(),
    endMonth: YearMonth = YearMonth.now().plusMonths(12),
    firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
    selectedDate: LocalDate? = null,
    onDateSelected: (LocalDate) -> Unit = {},
    dayContent: @Composable (day: CalendarDay) -> Unit = { DefaultDay(day = it) }
) {
    // The shown month is remembered from currentMonth on first composition, so changing
    // currentMonth later doesn't move it. The arrows step it one month at a time, clamped to
    // startMonth..endMonth inclusive by YearMonth's natural ordering.
    var visibleMonth by remember { mutableStateOf(currentMonth) }
    Column(modifier = modifier.fillMaxWidth()) {
        CalendarHeader(
            visibleMonth = visibleMonth,
            onPreviousMonth = {
                if (visibleMonth > startMonth) {
                    visibleMonth = visibleMonth.minusMonths(1)
                }
            },
            onNextMonth = {
                if (visibleMonth < endMonth) {
                    visibleMonth = visibleMonth.plusMonths(1)
                }
            }

        )
        // The weekday labels and the grid both start at firstDayOfWeek, so each label sits over
        // its column.
        WeekDaysHeader(firstDayOfWeek = firstDayOfWeek)
        MonthCalendar(
            month = visibleMonth,
            firstDayOfWeek = firstDayOfWeek,
            selectedDate = selectedDate,
            onDateSelected = onDateSelected,
            dayContent = dayContent
        )
    }
}

/**
 * The back chevron appears only when the visible month is later than the current real month. In
 * the current month or earlier, a 40dp spacer takes its place: that is the icon's 24dp plus 8dp
 * padding on each side, so SpaceBetween keeps the title centered. The forward chevron is always
 * shown and relies on the caller's bound check.
 */
@Composable
private fun CalendarHeader(
    visibleMonth: YearMonth,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit
) {
    val isPreviousMonthDisabled = visibleMonth.isAfter(YearMonth.now())

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isPreviousMonthDisabled) {
            Icon(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onPreviousMonth)
                    .padding(8.dp),
                painter = painterResource(R.drawable.ic_chevron_left),
                contentDescription = "Previous Month",
                tint = purpleAccent
            )
        } else {
            Spacer(modifier = Modifier.size(40.dp))
        }
        // ofPattern without a locale uses the default locale, so the full month name is localized.
        Text(
            text = visibleMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold))
        )
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onNextMonth)
                .padding(8.dp),
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "Next Month",
            tint = purpleAccent
        )
    }
}

@Composable
private fun WeekDaysHeader(
    firstDayOfWeek: DayOfWeek
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each label takes an equal weight, matching the equal-weight cells in MonthCalendar. The
        // names are in the locale's short form.
        getDaysOfWeek(firstDayOfWeek).forEach { dayOfWeek ->
            Text(
                text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.manrope_medium)),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun MonthCalendar(
    month: YearMonth,
    firstDayOfWeek: DayOfWeek,
    selectedDate: LocalDate?,
    onDateSelected: (LocalDate) -> Unit,
    dayContent: @Composable (CalendarDay) -> Unit
) {
    // The list always holds a multiple of seven entries, so chunked(7) yields complete weeks; for
    // example, 35 cells become five rows.
    val days = getDaysInMonth(month, firstDayOfWeek)
    Column(modifier = Modifier.fillMaxWidth()) {
        days.chunked(7).forEach { week ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // Each cell is square, by aspectRatio(1f) on an equal width share. Days from
                // neighboring months aren't clickable, and the inner check repeats that guard.
                week.forEach { day ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clickable(
                                enabled = day.isFromCurrentMonth,
                                onClick = {
                                    if (day.isFromCurrentMonth) {
                                        onDateSelected(day.date)
                                    }
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // isSelected is set here by value equality with selectedDate. Every entry
                        // from getDaysInMonth carries false, so this copy is what marks the
                        // selection.
                        dayContent(
                            CalendarDay(
                                date = day.date,
                                isFromCurrentMonth = day.isFromCurrentMonth,
                                isSelected = selectedDate == day.date
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * The default composable for rendering a single day cell.
 */
@Composable
fun DefaultDay(day: CalendarDay) {
    // Selection wins over the out-of-month gray. A selected cell gets a purple filled circle with
    // bold white text, other days from neighboring months are light gray, and the rest are black.
    Box(
        modifier = Modifier
            .size(40.dp)
            .then(
                if (day.isSelected) Modifier
                    .clip(CircleShape)
                    .background(purpleAccent)
                else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.date.dayOfMonth.toString(),
            color = when {
                day.isSelected -> Color.White
                !day.isFromCurrentMonth -> Color.LightGray
                else -> Color.Black
            },
            fontWeight = if (day.isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

// --- Helper Functions ---

private fun getDaysOfWeek(firstDayOfWeek: DayOfWeek): List<DayOfWeek> {
    // DayOfWeek.values() runs Monday to Sunday, so the list is rotated to start at firstDayOfWeek.
    // For Sunday, index 6 gives Sunday followed by Monday through Saturday.
    val allDays = DayOfWeek.values().toList()
    val firstDayIndex = allDays.indexOf(firstDayOfWeek)
    return allDays.subList(firstDayIndex, allDays.size) + allDays.subList(0, firstDayIndex)
}

/**
 * Builds the grid cells for one month in order: trailing days of the previous month fill the first
 * week back to firstDayOfWeek, then every day of the month follows, then leading days of the next
 * month finish the last week.
 */
private fun getDaysInMonth(month: YearMonth, firstDayOfWeek: DayOfWeek): List<CalendarDay> {
    val days = mutableListOf<CalendarDay>()
    val firstDayOfMonth = month.atDay(1)
    val firstDayOfFirstWeekLocal = firstDayOfMonth.dayOfWeek

    val daysOfWeek = DayOfWeek.values()
    val firstDayIndex = daysOfWeek.indexOf(firstDayOfWeek)
    val firstDayOfFirstWeekIndex = daysOfWeek.indexOf(firstDayOfFirstWeekLocal)
    // offset counts the cells before the 1st. With weeks starting on Sunday (index 6) and the 1st
    // on a Wednesday (index 2), offset is (2 - 6 + 7) % 7 = 3. Adding 7 keeps the difference
    // non-negative before the modulo.
    val offset = (firstDayOfFirstWeekIndex - firstDayIndex + 7) % 7

    if (offset > 0) {
        val previousMonth = month.minusMonths(1)
        val lengthOfPreviousMonth = previousMonth.lengthOfMonth()
        // Takes the last offset days of the previous month; with offset 3 and a 30-day previous
        // month, that is days 28, 29 and 30. minusMonths steps from January back to December of
        // the prior year.
        val startDay = lengthOfPreviousMonth - offset + 1
        for (day in startDay..lengthOfPreviousMonth) {
            days.add(CalendarDay(date = previousMonth.atDay(day), isFromCurrentMonth = false, isSelected = false))
        }
    }

    for (day in 1..month.lengthOfMonth()) {
        days.add(CalendarDay(date = month.atDay(day), isFromCurrentMonth = true, isSelected = false))
    }

    // Pads to the next multiple of seven. With 3 leading cells and a 31-day month the list has 34
    // entries, so (7 - 34 % 7) % 7 = 1 cell is added. The outer % 7 turns an already full last
    // week into 0 rather than 7.
    val remainingCells = (7 - (days.size % 7)) % 7
    if (remainingCells > 0) {
        val nextMonth = month.plusMonths(1)
        for (day in 1..remainingCells) {
            days.add(CalendarDay(date = nextMonth.atDay(day), isFromCurrentMonth = false, isSelected = false))
        }
    }
    return days
}


/**
 * Holds the chosen date in state and feeds it back into the picker, then prints it below in
 * day/month/year order, which differs from the order in the picker's own row.
 */
@Composable
private fun CYOC_DatePickerPreview() {
    var selectedDate by remember { mutableStateOf(LocalDate.now()) }

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    ) {
        CYOC_DatePickerCalendar(
            modifier = Modifier.fillMaxWidth(),
            title = "Start date",
            selectedDate = selectedDate,
            onDateSelected = { selectedDate = it }
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text("Selected date: ${selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))}")
    }
}
