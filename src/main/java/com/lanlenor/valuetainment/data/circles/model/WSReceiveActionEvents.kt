/*
 * Lists the action strings for incoming message events, each kept in value.
 */
package com.lanlenor.valuetainment.data.circles.model

enum class WSReceiveActionEvents(val value: String) {
    NEW_MESSAGE("new_message"),
    EDITED_MESSAGE("edited_message"),
    DELETED_MESSAGE("deleted_message")
}
