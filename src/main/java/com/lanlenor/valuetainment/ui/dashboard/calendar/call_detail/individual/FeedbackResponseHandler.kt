/*
 * Reacts to a feedback submission result. On success it moves to the feedback screen and reloads
 * the call detail; otherwise it shows a short toast.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import android.widget.Toast
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse

/**
 * Individual suspending handler for feedback responses.
 */
class FeedbackResponseHandler(
    private val fragment: CallDetailFragment
) : suspend (FeedbackResponse?) -> Unit {

    override suspend fun invoke(value: FeedbackResponse?) {
        // A null response or a null success flag takes the toast branch.
        if (value?.success == true) {
            fragment.gotoFeedbackScreen()
            fragment.viewModel.loadCallDetail(
                fragment.userInfo?.role.orEmpty(),
                fragment.viewModel.scheduledCall?.id.orEmpty()
            )
        } else {
            // The response's message is used when present, otherwise the app's generic error
            // string.
            Toast.makeText(
                fragment.requireContext(),
                value?.message ?: fragment.getString(R.string.error_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
