/*
 * Carries the chosen expert's identity, name, video call rate, avatar, rating and status into
 * scheduling.
 */
package com.lanlenor.valuetainment.feature.schedulecall

data class ScheduleCallArgs(
    val expertId: String,
    val firstName: String,
    val lastName: String,
    val videoCallRate: Int,
    val expertAvatarUrl: String,
    val rating: Float,
    val expertStatus: String,
)
