/*
 * One-off events for the schedule call screen; only the scheduling result exists.
 */
package com.lanlenor.valuetainment.feature.schedulecall

sealed class ScheduleCallSideEffect {
    data class ScheduleCallResult(val isSuccess: Boolean) : ScheduleCallSideEffect()
}
