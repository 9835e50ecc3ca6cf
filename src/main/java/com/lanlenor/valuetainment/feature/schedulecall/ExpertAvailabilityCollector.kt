/*
 * Adds every day that has at least one available time to the activity's selectableDays. Then
 * redraws the whole calendar so the day binder can mark those days.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityEntity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ExpertAvailabilityCollector(
    private val activity: ScheduleCallActivity
) : FlowCollector<ExpertAvailabilityEntity?> {
    override suspend fun emit(value: ExpertAvailabilityEntity?) {
        val availableDays = value?.days
        Timber.d("setupObservers: %s", availableDays?.size)
        Timber.tag("ExpertDaysDebug").d("AvailableDaysSize ${availableDays?.size}")
        // A null entity or days list adds nothing, and nothing is ever removed here.
        availableDays?.forEach { day ->
            if (day.availableTime.isNotEmpty()) {
                activity.selectableDays.add(day.day)
            }
        }
        activity.binding.calendarView.notifyCalendarChanged()
    }
}
