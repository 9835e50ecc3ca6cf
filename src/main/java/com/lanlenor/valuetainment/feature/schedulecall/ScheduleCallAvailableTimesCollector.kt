/*
 * Turns the expert's available session times into spinner entries stored on the activity, or shows
 * the no-hours message when the list is empty. On a non-empty list it reveals the time layout and
 * reruns validations on the activity's current request body, so the form state follows the new
 * slots.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import android.view.View
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityTimePerSession
import kotlinx.coroutines.flow.FlowCollector

fun ScheduleCallAvailableTimesCollector(
    activity: ScheduleCallActivity,
): FlowCollector<List<ExpertAvailabilityTimePerSession>> =
    FlowCollector { availableTimes ->
        if (availableTimes.isEmpty()) {
            // Clearing the list keeps slots from an earlier emission from staying selectable;
            // validations are not rerun on this path.
            activity.availableTimeMapped = emptyList()
            activity.binding.noHoursTv.visibility = View.VISIBLE
            activity.binding.timeLayout.visibility = View.GONE
            return@FlowCollector
        }

        // Label shows "start - end"; the value keeps the raw start time
        activity.availableTimeMapped = availableTimes.map {
            SpinnerListObject(null, "${Utils.formatTimeToShow(it.timeStart, activity)} " + "- ${Utils.formatTimeToShow(it.timeEnd, activity)}", it.timeStart)
        }
        activity.binding.timeLayout.visibility = View.VISIBLE
        activity.viewModel.runValidations(activity.scheduleCallRequestBody)
    }
