/*
 * Models the unsubscribe request; both action and circleId have defaults, circleId a fixed
 * identifier.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class WSUnsubscribeContract(
    @SerializedName("action")
    val action: WSSendActionEvents = WSSendActionEvents.UNSUBSCRIBE,
    @SerializedName("circleId")
    val circleId: String? = "ec45615a-fd03-4928-9e8c-a4a97ca16be1"
)
