package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

/**
 * The button of a call card that was tapped; RescheduleListener.actionBtnClicked receives it.
 */
enum class CallActionType {
    ITEM_CLICK,
    CANCEL,
    JOIN,
    ADD_TO_CALENDAR,
    RESCHEDULE,
    SUGGEST_DIFFERENT_TIME,
    INITIAL_ACCEPT,
    INITIAL_REJECT,
    RESCHEDULE_ACCEPT,
    RESCHEDULE_REJECT,
    SUGGESTED_TIME_ACCEPT,
    SUGGESTED_TIME_REJECT,
}
