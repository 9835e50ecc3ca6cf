/*
 * Outgoing delete request; action defaults to DELETE_MESSAGE and the id serializes as snake_case
 * message_id.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class CircleDeleteMessage(
    @SerializedName(value = "action")
    val action: WSSendActionEvents = WSSendActionEvents.DELETE_MESSAGE,
    @SerializedName(value = "message_id")
    val messageId: String,
)
