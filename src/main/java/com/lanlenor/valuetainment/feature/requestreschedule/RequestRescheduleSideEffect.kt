/*
 * Defines a one-shot effect that carries expert availability time slots from the reschedule view
 * model.
 */
package com.lanlenor.valuetainment.feature.requestreschedule

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityTimePerSession

sealed class RequestRescheduleSideEffect {
    data class ShowTimeSlots(val timeSlots: List<ExpertAvailabilityTimePerSession>) : RequestRescheduleSideEffect()
}
