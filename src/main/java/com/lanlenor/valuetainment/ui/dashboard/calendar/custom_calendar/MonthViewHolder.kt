/*
 * Wraps a month header view and exposes its day-title row and month title text for the calendar to
 * fill.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import com.lanlenor.valuetainment.databinding.CalendarDayTitlesContainerBinding

internal class MonthViewHolder(view : View) : ViewContainer(view) {
    /**
     * Binds once at construction, and both public fields are taken from this binding right away.
     */
    private val binding = CalendarDayTitlesContainerBinding.bind(view)
    val titlesContainer : LinearLayout = binding.container
    val monthTitleTv : TextView = binding.monthTitleTv
}
