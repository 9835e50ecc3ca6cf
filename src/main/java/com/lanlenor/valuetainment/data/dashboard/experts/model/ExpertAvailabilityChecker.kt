/*
 * Builds availability requests for two back-to-back windows: initial() spans nowMillis to
 * monthFromNowMillis, and next() spans monthFromNowMillis to nextMonthEndMillis.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

data class ExpertAvailabilityChecker(
    val expertId: String,
    val nowMillis: String,
    val monthFromNowMillis: String,
    val nextMonthEndMillis: String,
    val callDuration: String
) {
    fun initial() = ExpertAvailabilityRequest(expertId, nowMillis, monthFromNowMillis, callDuration)
    fun next() = ExpertAvailabilityRequest(expertId, monthFromNowMillis, nextMonthEndMillis, callDuration)
}
