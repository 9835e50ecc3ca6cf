/*
 * Fills the three policy text views with HTML from the response's scheduling, cancellation and
 * rescheduling policies.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse

internal fun ScheduleCallActivity.updatePolicyInfo(response: PolicyResponse?) {
    val schedulingPolicy = response?.policies?.schedulingPolicy
    val rescheduleAndCancellationPolicy = response?.policies?.cancellationPolicy
    val reschedulePolicyTv = response?.policies?.reschedulingPolicy

    // A null response or missing policy gives an empty string, so the view is set blank rather
    // than skipped.
    binding.scheduleInfoTv.htmlText(schedulingPolicy?.formattedDescription.orEmpty())
    binding.cancellationPolicyInfoTv.htmlText(rescheduleAndCancellationPolicy?.formattedDescription.orEmpty())
    binding.reschedulePolicyInfoTv.htmlText(reschedulePolicyTv?.formattedDescription.orEmpty())
}
