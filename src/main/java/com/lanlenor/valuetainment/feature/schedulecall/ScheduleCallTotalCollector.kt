/*
 * Shows each emitted total with a dollar sign, for example 25 as $25, and keeps it on the
 * activity.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import kotlinx.coroutines.flow.FlowCollector

fun ScheduleCallTotalCollector(
    activity: ScheduleCallActivity,
): FlowCollector<Long> =
    FlowCollector { totalLong ->
        activity.binding.amountTv.text = "$$totalLong"
        activity.total = totalLong
    }
