/*
 * Uses kotlinx.serialization rather than Gson, so action holds DISMISS_PIN's string value, not the
 * enum.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CircleDismissPin(
    val action: String = WSSendActionEvents.DISMISS_PIN.value,
    val messageId: String,
    val circleId: String
)
