/*
 * Gson-keyed payload pairing an action, GLOBAL_ALERT by default, with the circle it targets.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class GlobalAlertContract(
    @SerializedName("action") val action: GlobalActionEvents = GlobalActionEvents.GLOBAL_ALERT,
    @SerializedName("circleId") val circleId: String = "",
)
