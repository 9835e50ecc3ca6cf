/*
 * Binds each month header. The title is set on every bind from yearMonth. The weekday labels are
 * filled only once per header container, in the order of daysOfWeek.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.lanlenor.valuetainment.base.extensions.displayText
import com.lanlenor.valuetainment.ui.dashboard.calendar.custom_calendar.MonthViewHolder
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

internal class MonthTitlesBinder(
    private val daysOfWeek: List<DayOfWeek>
) : MonthHeaderFooterBinder<MonthViewHolder> {
    override fun create(view: View) = MonthViewHolder(view)

    override fun bind(container: MonthViewHolder, data: CalendarMonth) {
        container.monthTitleTv.text = data.yearMonth.displayText()

        // A non-null tag marks the container as already labelled, so reused headers skip
        // relabelling; only its non-null value matters here. The i-th TextView child gets
        // daysOfWeek[i], so the list needs an entry for every child, for example seven.
        if (container.titlesContainer.tag == null) {
            container.titlesContainer.tag = data.yearMonth
            (container.titlesContainer as ViewGroup).children.map { it as TextView }
                .forEachIndexed { index, textView ->
                    textView.text =
                        daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                }
        }
    }
}
