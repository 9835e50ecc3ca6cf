/*
 * Maps circle freeze, unfreeze and alert events to string values.
 */
package com.lanlenor.valuetainment.data.circles.model

enum class WSCirleActionEvents(val value: String) {
    CIRCLE_FREEZE("circle_freeze"),
    CIRCLE_UNFREEZE("circle_unfreeze"),
    CIRCLE_ALERT("circle_alert")
}
