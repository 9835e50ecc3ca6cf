/*
 * Serializes each pin duration as a text label such as "1 hour" instead of its constant name.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PinnedDuration {
    @SerialName("30 mins")
    THIRTY_MINS,

    @SerialName("1 hour")
    ONE_HOUR,

    @SerialName("4 hours")
    FOUR_HOURS,

    @SerialName("1 day")
    ONE_DAY,

    @SerialName("1 week")
    ONE_WEEK,

    /**
     * PERMANENT is the only label without a time amount.
     */
    @SerialName("permanent")
    PERMANENT
}
