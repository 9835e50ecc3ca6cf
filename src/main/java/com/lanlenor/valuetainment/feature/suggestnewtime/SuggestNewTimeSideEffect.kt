/*
 * One-off UI events from the suggest-new-time flow, currently only carrying available time slots.
 */
package com.lanlenor.valuetainment.feature.suggestnewtime

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityTimePerSession

sealed class SuggestNewTimeSideEffect {
    data class ShowTimeSlots(val timeSlots: List<ExpertAvailabilityTimePerSession>) : SuggestNewTimeSideEffect()
}
