/*
 * Gson-mapped circle freeze payload; since every parameter has a default, a no-arg constructor
 * exists and JSON keys that are absent keep these defaults.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class CircleFreezeContract(
    @SerializedName("action")
    val action: WSCirleActionEvents = WSCirleActionEvents.CIRCLE_FREEZE,
    @SerializedName("circleId")
    val circleId: String = "",
    @SerializedName("timestamp")
    val timestamp: String = "",
    @SerializedName("duration")
    val duration: Int = 0,
)
