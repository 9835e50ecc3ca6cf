/*
 * Models a user-removed event whose action has a default and whose only payload is userId.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class WSUserRemovedContract(
    @SerializedName("action")
    val action: WSUserReceiveActionEvents = WSUserReceiveActionEvents.USER_REMOVED,
    @SerializedName("userId")
    val userId: String = ""
)
