/*
 * Maps each emission straight to a call: true shows the activity's loading display and false hides
 * it.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val activity: ScheduleCallActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.showLoading() else activity.hideLoading()
    }
}
