/*
 * Lists the durations a pin can last, each with a text label in value.
 */
package com.lanlenor.valuetainment.data.circles.model

/**
 * Enum for duration when pinning
 */
enum class PinDuration(val value: String) {
    THIRTY_MINUTES("30 mins"),
    ONE_HOUR("1 hour"),
    FOUR_HOURS("4 hours"),
    ONE_DAY("1 day"),
    ONE_WEEK("1 week"),
    PERMANENT("permanent")
}
