/*
 * Opens ExpertDetailActivity for the activity's expertId, read when invoked, exactly as
 * ShowExpertDetailAction does.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs

internal class ShowExpertDetailOnTapAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        // A null expertId leaves the screen unchanged, and the default activity transition is
        // used.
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
