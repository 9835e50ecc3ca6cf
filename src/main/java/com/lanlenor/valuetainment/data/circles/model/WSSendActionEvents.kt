/*
 * Enumerates the action strings the client sends over the socket, each constant carrying its wire
 * text in value.
 */
package com.lanlenor.valuetainment.data.circles.model

enum class WSSendActionEvents(val value: String) {
    /**
     * Only the two subscription actions carry a circle_ prefix.
     */
    SUBSCRIBE("circle_subscribe"),
    UNSUBSCRIBE("circle_unsubscribe"),
    SEND_MESSAGE("send_message"),
    READ_MESSAGES("read_messages"),
    EDIT_MESSAGE("edit_message"),
    GET_MESSAGE("get_message"),
    DELETE_MESSAGE("delete_message"),
    USER_ACTIVE("user_active"),
    REACT_MESSAGE("react_message"),
    PIN_MESSAGE("pin_message"),
    UNPIN_MESSAGE("unpin_message"),
    DISMISS_PIN("dismiss_pin")
}
