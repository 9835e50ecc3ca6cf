/*
 * Incoming deleted-message event for Gson; action defaults to DELETED_MESSAGE and the timestamp
 * stays a raw string, unparsed.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class CircleDeletedMessageReceivedContract(
    @SerializedName(value = "action")
    val action: WSReceiveActionEvents = WSReceiveActionEvents.DELETED_MESSAGE,
    @SerializedName(value = "message_id")
    val messageId: String,
    @SerializedName(value = "timestamp")
    val timestamp: String
)
