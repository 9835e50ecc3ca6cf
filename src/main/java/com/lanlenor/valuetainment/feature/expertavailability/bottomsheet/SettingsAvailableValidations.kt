/*
 * Checks whether the weekday and weekend parts of an ExpertAvailability are complete: each needs
 * at least one matching day name, plus both a start time and an end time.
 */
package com.lanlenor.valuetainment.feature.expertavailability.bottomsheet

import com.lanlenor.valuetainment.data.dashboard.settings.model.AvailabilityEntity
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailability

object SettingsAvailableValidations {
    fun validWeekDays(expertAvailability: ExpertAvailability): Boolean {
        return containsAtLeastOneWeekDay(expertAvailability.weekdays.days)
                && timeBlockIsNotEmpty(expertAvailability.weekdays)
    }

    fun validWeekEndDays(expertAvailability: ExpertAvailability): Boolean {
        return containsAtLeastOneWeekendDay(expertAvailability.weekend.days)
                && timeBlockIsNotEmpty(expertAvailability.weekend)
    }

    /**
     * Matching is exact, so only these lowercase names count; "Monday" would not pass.
     */
    fun containsAtLeastOneWeekDay(days: List<String>): Boolean {
        return days.contains("monday") || days.contains("tuesday")
                || days.contains("wednesday") || days.contains("thursday")
                || days.contains("friday")
    }

    /**
     * A null or empty string in either field fails the check.
     */
    fun timeBlockIsNotEmpty(timeBlock: AvailabilityEntity): Boolean {
        return !timeBlock.timeStart.isNullOrEmpty() && !timeBlock.timeEnd.isNullOrEmpty()
    }

    fun containsAtLeastOneWeekendDay(weekendDays: List<String>): Boolean {
        return weekendDays.contains("saturday") || weekendDays.contains("sunday")
    }
}
