/*
 * Serializable payload marking the user active in a circle; action is serialized as the enum
 * itself, not its string value.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CircleUserActive(
    val action: WSSendActionEvents = WSSendActionEvents.USER_ACTIVE,
    val circleId: String
)
