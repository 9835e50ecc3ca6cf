package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

/**
 * The call_type values of a video call: a 1:1 individual call or a 1:5 group call.
 */
enum class CallTypes(val type: String) {
    ONE_TO_ONE("1-1"),
    ONE_TO_FIVE("1-5"),
}
