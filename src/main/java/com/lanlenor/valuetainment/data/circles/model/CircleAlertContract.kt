/*
 * Gson-mapped circle alert message; action defaults to CIRCLE_ALERT, and only type and
 * messageContent lack defaults, so building one requires those two.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key messageId fills the property named message.
 */
data class CircleAlertContract(
    @SerializedName(value = "action")
    val action: WSCirleActionEvents = WSCirleActionEvents.CIRCLE_ALERT,
    @SerializedName(value = "circleId")
    val circleId: String = "",
    @SerializedName(value = "messageId")
    val message: String = "",
    @SerializedName(value = "type")
    val type: CircleMessageTypes,
    @SerializedName(value = "content")
    val messageContent: String?,
    @SerializedName(value = "attachments")
    val attachments: List<String>?=null,
    @SerializedName(value = "mentions")
    val mentions: List<CircleMentions>?=null
)
