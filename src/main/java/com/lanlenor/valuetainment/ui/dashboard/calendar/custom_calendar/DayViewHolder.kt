/*
 * Wraps one calendar day cell and sends taps on its text to the given callback.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import com.lanlenor.valuetainment.databinding.CalendarDayLayoutBinding

internal class DayViewHolder(view : View, onClickListener: (day: CalendarDay) -> Unit) : ViewContainer(view) {
    lateinit var day : CalendarDay
    val dayTv = CalendarDayLayoutBinding.bind(view).calendarDayText

    init {
        dayTv.setOnClickListener{
            // Reads `day` at tap time, so a reused cell reports the day it is bound to now; a tap
            // before `day` is first set throws.
            onClickListener(day)
        }
    }
}
