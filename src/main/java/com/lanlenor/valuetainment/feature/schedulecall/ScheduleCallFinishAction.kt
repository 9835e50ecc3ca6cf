/*
 * Wraps the activity's finish call as a no-argument action for callers.
 */
package com.lanlenor.valuetainment.feature.schedulecall

fun ScheduleCallFinishAction(
    activity: ScheduleCallActivity,
): () -> Unit = {
    activity.finish()
}
