/*
 * Enables the schedule-call button and switches its Google Pay background on each emission. This
 * needs both the emitted flag and the activity's gPayReady to be true.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import kotlinx.coroutines.flow.FlowCollector

internal class GPayReadyCollector(
    private val activity: ScheduleCallActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // While gPayReady is false, a true emission still leaves the button disabled.
        val result = value && activity.gPayReady
        activity.binding.btnScheduleCall.isEnabled = result

        if (result)
            activity.binding.btnScheduleCall.background =
                ContextCompat.getDrawable(activity, R.drawable.google_pay_enabled)
        else
            activity.binding.btnScheduleCall.background =
                ContextCompat.getDrawable(activity, R.drawable.google_pay_disabled)
    }
}
