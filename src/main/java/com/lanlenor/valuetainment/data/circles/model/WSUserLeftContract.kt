/*
 * Models a user-left event whose action has a default and whose only payload is userId.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class WSUserLeftContract(
    @SerializedName("action")
    val action: WSUserReceiveActionEvents = WSUserReceiveActionEvents.USER_LEFT,
    @SerializedName("userId")
    val userId: String = ""
)
