@file:JvmName("CallExtensionsKt")

package com.lanlenor.valuetainment.base.extensions

import androidx.fragment.app.Fragment
import com.lanlenor.valuetainment.base.UserCallStatusEnum
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus

/**
 * The bounds are inclusive. 12 or less, negatives included, gives NO_REFUNDS. 13 through 24 gives
 * HALF, and 25 or more gives IN_FULL.
 */
fun Int.getRefundType() = when {
    this <= 12 -> RefundAmountType.NO_REFUNDS
    this in 13..24 -> RefundAmountType.HALF
    else -> RefundAmountType.IN_FULL
}

/**
 * Filters a list of scheduled calls to return only "positive" active calls:
 * - REQUEST_CONFIRMATION_PENDING
 * - SCHEDULED_CONFIRMED
 * - REQUEST_RESCHEDULE_CONFIRMATION_PENDING
 * - REQUIRES_TIME_CHANGE_CONFIRMATION
 * sorted by scheduled start time.
 */
fun List<ScheduledCallsEntity>.filterPositiveActiveCalls(): List<ScheduledCallsEntity> {
    val filteredCalls = this.filter { call ->
        (
                call.callStatus == UserCallStatusEnum.REQUEST_CONFIRMATION_PENDING.status ||
                        call.callStatus == UserCallStatusEnum.SCHEDULED_CONFIRMED.status ||
                        call.callStatus == UserCallStatusEnum.REQUEST_RESCHEDULE_CONFIRMATION_PENDING.status ||
                        call.callStatus == UserCallStatusEnum.REQUIRES_TIME_CHANGE_CONFIRMATION.status
                )
    }
    // sortedBy puts null keys first, so calls whose start time cannot be parsed come first.
    return if (filteredCalls.size > 1) {
        filteredCalls.sortedBy { Utils.transformUTCToMillis(it.scheduledTimeStart) }
    } else {
        filteredCalls
    }
}

fun String.getCallDateDay(): String {
    // The trailing separator lets a time be appended straight after the date.
    return Utils.transformUTCDateTime(this, "MMM dd, yyyy") + " · "
}

fun Fragment.getCallDateTime(date: String, duration: String): String {
    val timeFormat = Utils.getDefaultTimeFormat(requireContext())
    // The duration is appended unchanged, so "30" gives ", 30 min".
    return Utils.transformUTCDateTime(date, timeFormat) + ", $duration min"
}

/**
 * Calculates the nearest future timestamp at which this call might need a refresh.
 * Returns null if there's no upcoming event to schedule a refresh.
 */
fun ScheduledCallsEntity.getNearestRefreshTime(): Long? {
    val now = System.currentTimeMillis()
    var nextTime: Long? = null
    // All offsets are in milliseconds: 110000 is 1:50, 10000 is 10 s and 310000 is 5:10.
    val before = 110000L
    val after = 10000L
    val patienceInterval = 310000L

    // If call is SCHEDULED
    if (callStatus == VideoCallStatus.SCHEDULED.status) {
        val callStart = Utils.transformUTCToMillis(scheduledTimeStart)
        if (callStart != null) {
            // Refresh time is 1:50 before the call
            val scheduled = callStart - before
            // If still in the future, choose it, otherwise refresh in 15 seconds
            if (scheduled > now) {
                nextTime = scheduled
            } else {
                // For example, with a start at 10:00:00 and now at 09:59:00, the 09:58:10 mark is
                // already past, so the refresh comes 15 s from now.
                nextTime = 15000 + now
            }
        }
    }
    // If call is ONGOING
    if (callStatus == VideoCallStatus.ONGOING.status) {
        val callStart = Utils.transformUTCToMillis(scheduledTimeStart)
        if (callStart != null) {
            // 5 minutes 10 seconds after the call starts
            val fiveAfterStart = callStart + patienceInterval
            // Times already past are skipped. Among future candidates, the earlier one wins.
            if (fiveAfterStart > now && (nextTime == null || fiveAfterStart < nextTime)) {
                nextTime = fiveAfterStart
            }
        }
        // 10 seconds after the call ends
        val callEnd = Utils.transformUTCToMillis(scheduledTimeEnd)
        if (callEnd != null) {
            val afterEnd = callEnd + after
            if (afterEnd > now) {
                // take whichever occurs sooner
                if (nextTime == null || afterEnd < nextTime!!) {
                    nextTime = afterEnd
                }
            }
        }
    }

    // This is null when no candidate lies in the future, when the start and end cannot be parsed,
    // or when the status is neither SCHEDULED nor ONGOING.
    return nextTime
}
