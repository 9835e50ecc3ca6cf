/*
 * Global action kinds, each paired with a lowercase wire string.
 */
package com.lanlenor.valuetainment.data.circles.model

enum class GlobalActionEvents(val value: String) {
    GLOBAL_ALERT("global_alert")

}
