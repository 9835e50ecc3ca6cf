/*
 * Models a user-entered event whose action has a default and whose only payload is userId.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class WSUserEnteredContract(
    @SerializedName("action")
    val action: WSUserReceiveActionEvents = WSUserReceiveActionEvents.USER_ENTERED,
    @SerializedName("userId")
    val userId: String = ""
)
