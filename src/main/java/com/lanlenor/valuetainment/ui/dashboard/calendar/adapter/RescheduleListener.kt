/*
 * Callback through which call rows report a button press, along with the call and the chosen
 * action type.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallActionType

interface RescheduleListener {
    fun actionBtnClicked(
        callEntity: ScheduledCallsEntity,
        callActionType: CallActionType,
    )
}
