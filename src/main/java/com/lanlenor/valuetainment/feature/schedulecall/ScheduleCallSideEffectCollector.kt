/*
 * Routes each side effect to the activity; a scheduling result navigates back, passing along
 * whether scheduling succeeded.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import kotlinx.coroutines.flow.FlowCollector

fun ScheduleCallSideEffectCollector(
    activity: ScheduleCallActivity,
): FlowCollector<ScheduleCallSideEffect> =
    FlowCollector { sideEffect ->
        when (sideEffect) {
            is ScheduleCallSideEffect.ScheduleCallResult -> {
                activity.navigateBack(sideEffect.isSuccess)
            }
        }
    }
