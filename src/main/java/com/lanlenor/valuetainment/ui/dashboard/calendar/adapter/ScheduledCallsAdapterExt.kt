/*
 * Extension helpers that set which status buttons a scheduled-call row shows. enableButtons shows
 * the controls for one status string and hides the controls of the other statuses. The two
 * confirmation helpers choose a status from the user's role and wire accept, reject or suggest
 * callbacks. The role is compared against UserType.EXPERT.type.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus

/**
 * An expert answers a new call request and gets accept, reject and suggest with their callbacks.
 * Anyone else sees only the disabled pending button, and no callbacks are attached.
 */
fun ScheduledCallsAdapter.ScheduledCallsViewHolder.enableRequireConfirmation(
    role: String,
    acceptAction: () -> Unit,
    rejectAction: () -> Unit,
    suggestAction: () -> Unit,
) {
    if (role == UserType.EXPERT.type) {
        enableButtons(VideoCallStatus.REQUIRES_CONFIRMATION.status)

        btnAccept.setOnClickListener {
            acceptAction()
        }
        btnReject.setOnClickListener {
            rejectAction()
        }
        btnSuggest.visibility = View.VISIBLE
        btnSuggest.setOnClickListener {
            suggestAction()
        }
    } else {
        enableButtons(VideoCallStatus.PENDING.status)
    }

}

/**
 * The roles here are the reverse of enableRequireConfirmation: the non-expert answers a reschedule
 * with accept or reject, while the expert sees the disabled pending button.
 */
fun ScheduledCallsAdapter.ScheduledCallsViewHolder.enableReScheduleConfirmation(
    role: String,
    acceptAction: () -> Unit,
    rejectAction: () -> Unit,
) {
    if (role == UserType.EXPERT.type) {
        enableButtons(VideoCallStatus.PENDING.status)
    } else {
        enableButtons(VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION.status)

        btnAccept.setOnClickListener {
            acceptAction()
        }
        btnReject.setOnClickListener {
            rejectAction()
        }
    }
}

/**
 * Matches status against each VideoCallStatus string. A status with no match changes nothing, so
 * any visibility from an earlier bind stays. This function can show accept and reject but never
 * hides them, and it never touches btnSuggest.
 */
fun ScheduledCallsAdapter.ScheduledCallsViewHolder.enableButtons(status: String) {
    if (status == VideoCallStatus.ONGOING.status) {
        btnJoinNow.apply {
            visibility = View.VISIBLE
            isEnabled = true
        }
        btnDeclined.visibility = View.GONE
        btnPending.visibility = View.GONE
        btnScheduled.visibility = View.GONE
        viewRequestedAnswer.visibility = View.GONE
    } else if (status == VideoCallStatus.PENDING.status) {
        btnPending.apply {
            visibility = View.VISIBLE
            isEnabled = false
        }

        btnDeclined.visibility = View.GONE
        btnJoinNow.visibility = View.GONE
        btnScheduled.visibility = View.GONE
        viewRequestedAnswer.visibility = View.GONE
    } else if (status == VideoCallStatus.DECLINED.status) {
        btnDeclined.apply {
            visibility = View.VISIBLE
            isEnabled = false
            // The declined label is disabled and coloured red via ContextCompat, using the
            // button's own context.
            setTextColor(ContextCompat.getColor(context, R.color.stroke_red))
        }

        btnJoinNow.visibility = View.GONE
        btnPending.visibility = View.GONE
        btnScheduled.visibility = View.GONE
        viewRequestedAnswer.visibility = View.GONE
    } else if (status == VideoCallStatus.SCHEDULED.status) {
        btnScheduled.apply {
            visibility = View.VISIBLE
            isEnabled = false
        }
        btnJoinNow.visibility = View.GONE
        btnPending.visibility = View.GONE
        btnDeclined.visibility = View.GONE
        viewRequestedAnswer.visibility = View.GONE
    } else if (status == VideoCallStatus.REQUIRES_CONFIRMATION.status) {
        viewRequestedAnswer.visibility = View.VISIBLE
        btnAccept.visibility = View.VISIBLE
        btnReject.visibility = View.VISIBLE
        btnJoinNow.visibility = View.GONE
        btnPending.visibility = View.GONE
        btnDeclined.visibility = View.GONE
        btnScheduled.visibility = View.GONE
    } else if (status == VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION.status) {
        // Uses the same visibility pattern as the new-request branch; the callers differ in which
        // role gets the click callbacks.
        viewRequestedAnswer.visibility = View.VISIBLE
        btnAccept.visibility = View.VISIBLE
        btnReject.visibility = View.VISIBLE
        btnPending.visibility = View.GONE
        btnJoinNow.visibility = View.GONE
        btnDeclined.visibility = View.GONE
        btnScheduled.visibility = View.GONE
    }
}
