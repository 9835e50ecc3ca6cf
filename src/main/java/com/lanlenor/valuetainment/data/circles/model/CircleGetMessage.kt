/*
 * Payload whose action defaults to GET_MESSAGE; Gson writes the id under the snake_case key
 * message_id.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class CircleGetMessage(
    @SerializedName("action")
    val action: WSSendActionEvents = WSSendActionEvents.GET_MESSAGE,
    @SerializedName("message_id")
    val messageId: String
)
