/*
 * Renders each calendar day cell and handles picking a day for a call. A day counts as selectable
 * only when it belongs to the shown month and its formatted string is in the activity's
 * selectableDays. bind colours cells from that set and selectedDate. The holder's handler updates
 * selectedDate, refreshes the affected cells, resets the chosen time and asks the view model to
 * validate.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import android.graphics.Color
import android.view.View
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar.DayViewHolder
import java.time.format.DateTimeFormatter

internal class CalendarDayBinder(
    private val formatter: DateTimeFormatter,
    private val activity: ScheduleCallActivity,
) : MonthDayBinder<DayViewHolder> {
    override fun create(view: View) = DayViewHolder(view) { day ->
        val selectableDay = day.date.format(formatter)
        if (day.position == DayPosition.MonthDate && activity.selectableDays.contains(selectableDay)) {
            // Tapping the day already selected skips the redraw but still resets the time and
            // reruns validation.
            if (activity.selectedDate != day.date) {
                val oldDate = activity.selectedDate
                activity.selectedDate = day.date
                activity.binding.calendarView.notifyDateChanged(day.date)
                // The previous cell is rebound as well so it loses its highlight; it is null on
                // the first pick.
                oldDate?.let { activity.binding.calendarView.notifyDateChanged(it) }
            }
            activity.dateTimeSelected = ""
            activity.binding.selectedTimeTv.text = activity.getString(R.string.select_time)
            activity.binding.timeLayout.visibility = View.VISIBLE
            // The day is validated first with expert id, duration and day string, then the whole
            // request body is validated.
            activity.viewModel.validatingDay(
                activity.scheduleCallArgs.expertId,
                activity.callDuration,
                selectableDay
            )
            activity.viewModel.runValidations(activity.scheduleCallRequestBody)
        }
    }

    override fun bind(container: DayViewHolder, data: CalendarDay) {
        val selectableDay = data.date.format(formatter)
        container.dayTv.text = "${data.date.dayOfMonth}"
        // Holders are reused across cells, so day is reassigned on every bind.
        container.day = data
        // A selected, selectable day is white on bg_selected_day, other selectable days are dark
        // grey, and the rest are light grey. Background is cleared explicitly because recycled
        // cells keep old drawables.
        if (data.position == DayPosition.MonthDate && activity.selectableDays.contains(selectableDay)) {
            val textColor: Int

            if (data.date == activity.selectedDate) {
                textColor = Color.WHITE
                container.dayTv.setBackgroundResource(R.drawable.bg_selected_day)
                container.dayTv.setTextColor(textColor)
            } else {
                textColor = Color.DKGRAY
                container.dayTv.setTextColor(textColor)
                container.dayTv.background = null
            }
        } else {
            container.dayTv.setTextColor(Color.LTGRAY)
            container.dayTv.background = null
        }
    }
}
