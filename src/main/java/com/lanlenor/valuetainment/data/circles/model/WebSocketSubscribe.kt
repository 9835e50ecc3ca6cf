/*
 * Serializable socket message; with no arguments it requests SUBSCRIBE for a preset circle id.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketSubscribe(
    val action: WSSendActionEvents = WSSendActionEvents.SUBSCRIBE,
    val circleId: String? = "ec45615a-fd03-4928-9e8c-a4a97ca16be1"
)
