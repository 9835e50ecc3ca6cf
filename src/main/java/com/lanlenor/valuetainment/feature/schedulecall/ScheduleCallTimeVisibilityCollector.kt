/*
 * Toggles the time area by whether a time is selected: a non-null value hides the no-hours message
 * and shows the time layout.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import android.view.View
import com.lanlenor.valuetainment.R
import kotlinx.coroutines.flow.FlowCollector

fun ScheduleCallTimeVisibilityCollector(
    activity: ScheduleCallActivity,
): FlowCollector<String?> =
    FlowCollector { timeSelection ->
        if (timeSelection != null) {
            activity.binding.noHoursTv.visibility = View.GONE
            activity.binding.timeLayout.visibility = View.VISIBLE
            return@FlowCollector
        }

        activity.binding.noHoursTv.visibility = View.VISIBLE
        // With no selection the label is reset to the no-date text, so a cleared choice no longer
        // shows.
        activity.binding.selectedTimeTv.text = activity.getString(R.string.no_date_selected)
        activity.binding.timeLayout.visibility = View.GONE
    }
