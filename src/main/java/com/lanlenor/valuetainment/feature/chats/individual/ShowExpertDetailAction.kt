/*
 * Opens ExpertDetailActivity for the activity's current expertId, which is read at invoke time.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs

internal class ShowExpertDetailAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        // When expertId is null nothing happens. Unlike the schedule-call launch, no transition
        // animation is overridden here.
        activity.expertId?.let { id ->
            activity.startActivity(
                ExpertDetailActivity.newInstance(
                    activity,
                    ExpertDetailArgs(
                        id,
                    ),
                ),
            )
        }
    }
}
