/*
 * Builds an ExpertAvailability from separate weekday and weekend time windows and their selected
 * days, pairing each day list with its own AvailabilityEntity. Every input and the final result
 * are logged under the "AvailabilityManager" tag. Each group is checked on its own: its times
 * survive only when its day list is non-empty and both of its times are non-blank.
 */
package com.lanlenor.valuetainment.core

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.settings.model.AvailabilityEntity
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailability
import timber.log.Timber

class AvailabilityManager {
    fun process(
        weekStartTime: String?,
        weekEndTime: String?,
        weekendStartTime: String?,
        weekendEndTime: String?,
        selectedDays: List<String>,
        selectedWeekendDays: List<String>
    ): ExpertAvailability {
        Timber.tag("AvailabilityManager").d("weekStartTime $weekStartTime")
        Timber.tag("AvailabilityManager").d("weekEndTime $weekEndTime")
        Timber.tag("AvailabilityManager").d("weekendStartTime $weekendStartTime")
        Timber.tag("AvailabilityManager").d("weekendEndTime $weekendEndTime")
        Timber.tag("AvailabilityManager").d("selectedDays $selectedDays")
        Timber.tag("AvailabilityManager").d("selectedWeekendDays $selectedWeekendDays")
        val offset = Utils.getCurrentOffset()
        // Each time gets ":00" plus the offset from Utils.getCurrentOffset() appended, so "09:30"
        // becomes "09:30:00" followed by that offset. These strings are built even from null
        // input, giving "null:00…", but the checks below discard them in that case.
        val defaultWeekStartTime = "$weekStartTime:00$offset"
        val defaultWeekEndTime = "$weekEndTime:00$offset"
        val defaultWeekendStartTime = "$weekendStartTime:00$offset"
        val defaultWeekendEndTime = "$weekendEndTime:00$offset"

        val isWeekDaysEmpty = selectedDays.isEmpty()
        val isWeekStartTimeEmpty = weekStartTime == null || weekStartTime.isBlank()
        val isWeekEndTimeEmpty = weekEndTime == null || weekEndTime.isBlank()

        val isWeekendDaysEmpty = selectedWeekendDays.isEmpty()
        val isWeekendStartTimeEmpty = weekendStartTime == null || weekendStartTime.isBlank()
        val isWeekendEndTimeEmpty = weekendEndTime == null || weekendEndTime.isBlank()

        // One missing piece is enough to drop both times: days ["MON"] with a blank end time lands
        // in the else branch.
        val weekAvailabilityEntity = if (!isWeekDaysEmpty && !isWeekStartTimeEmpty && !isWeekEndTimeEmpty) {
            AvailabilityEntity(
                days = selectedDays,
                timeStart = defaultWeekStartTime,
                timeEnd = defaultWeekEndTime,
            )
        } else {
            // The day list is kept even when the times are cleared, so the caller still receives
            // the chosen days, or an empty list, with null times.
            AvailabilityEntity(
                days = selectedDays,
                timeStart = null,
                timeEnd = null,
            )
        }

        val weekendAvailabilityEntity = if (!isWeekendDaysEmpty && !isWeekendStartTimeEmpty && !isWeekendEndTimeEmpty) {
            AvailabilityEntity(
                days = selectedWeekendDays,
                timeStart = defaultWeekendStartTime,
                timeEnd = defaultWeekendEndTime
            )
        } else {
            AvailabilityEntity(
                days = selectedWeekendDays,
                timeStart = null,
                timeEnd = null
            )
        }

        val availabilityProcessed = ExpertAvailability(weekdays = weekAvailabilityEntity, weekend = weekendAvailabilityEntity)
        Timber.tag("AvailabilityManager").d("ProcessResult $availabilityProcessed")
        return availabilityProcessed
    }
}
