/*
 * Lists the action strings for user membership events, each kept in value.
 */
package com.lanlenor.valuetainment.data.circles.model

enum class WSUserReceiveActionEvents(val value: String) {
    USER_ADDED("user_added"),
    USER_ENTERED("user_entered"),
    USER_LEFT("user_left"),
    USER_REMOVED("user_removed")
}
