/*
 * Pairs each call status with its status string, which need not match the constant name:
 * SCHEDULED_CONFIRMED holds "scheduled".
 */
package com.lanlenor.valuetainment.base

enum class UserCallStatusEnum(val status: String) {
    REQUEST_CONFIRMATION_PENDING("requires_confirmation"),
    REQUEST_RESCHEDULE_CONFIRMATION_PENDING("requires_reschedule_confirmation"),
    REQUIRES_TIME_CHANGE_CONFIRMATION("requires_time_change_confirmation"),
    SCHEDULED_CONFIRMED("scheduled"),
    REFUNDED_COMPLETED("refunded"),
    CANCELLED("cancelled")
}
