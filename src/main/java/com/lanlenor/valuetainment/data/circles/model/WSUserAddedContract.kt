/*
 * Models a user-added event; unlike the other user contracts, userId and circleId have no defaults
 * and must be given.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class WSUserAddedContract(
    @SerializedName("action")
    val action: WSUserReceiveActionEvents = WSUserReceiveActionEvents.USER_ADDED,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("circleId")
    val circleId: String
)
