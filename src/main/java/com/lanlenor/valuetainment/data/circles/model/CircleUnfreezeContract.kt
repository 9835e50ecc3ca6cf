/*
 * Gson-mapped payload for a circle unfreeze request; action defaults to CIRCLE_UNFREEZE, so
 * constructing it typically needs only the circleId.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class CircleUnfreezeContract(
    @SerializedName("action")
    val action: WSCirleActionEvents = WSCirleActionEvents.CIRCLE_UNFREEZE,
    @SerializedName("circleId")
    val circleId: String = ""
)
