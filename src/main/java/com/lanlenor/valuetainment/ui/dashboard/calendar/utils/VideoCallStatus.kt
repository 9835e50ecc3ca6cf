/*
 * Lists the call states, each paired with the lowercase string it is matched against.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

enum class VideoCallStatus(val status: String) {
    ONGOING("ongoing"),
    REQUIRES_CONFIRMATION("requires_confirmation"),
    SCHEDULED("scheduled"),
    DECLINED("declined"),
    CANCELLED("cancelled"),
    FINISHED("finished"),
    INCOMPLETED("incompleted"),
    REFUNDED("refunded"),
    TRANSFERRED("transferred"),
    UNTRANSFERED("untransferred"),
    EXPIRED("expired"),
    PENDING("pending"),
    /**
     * Only the string is matched, and the string carries the "requires" spelling.
     */
    REQUIRE_RESCHEDULE_CONFIRMATION("requires_reschedule_confirmation"),
    REQUIRES_TIME_CHANGE_CONFIRMATION("requires_time_change_confirmation"),
}
