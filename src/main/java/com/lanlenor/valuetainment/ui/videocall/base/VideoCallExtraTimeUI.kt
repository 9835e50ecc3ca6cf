/*
 * Drives the extra-time banner inside the call screen's extra-time alert layout, along with the
 * expert's answer to an extra-time request. showExtraTimeAlert starts the flow at five minutes
 * left by setting the view model status to REQUESTED, and the activity flag extraTimeClosed stops
 * it from firing twice. The request, waiting, success and denied views each show their own element
 * and hide the others, so one state is visible at a time. Tapping waiting, success or denied
 * returns to the idle view, which clears the flag a minute later. The expert's dialog sends a
 * confirmed or declined answer with the request's id.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import com.lanlenor.valuetainment.ui.videocall.utils.ExtraTimeNotificationPayload
import java.util.concurrent.TimeUnit

class VideoCallExtraTimeUI(val activity: VideoCallActivity) : VideoCallActivityUI() {

    /**
     * Show extra time alerts on Expert
     */
    override fun showExtraTimeAlert(minutesLeft: Int) {
        activity.apply {
            // Fires only on the exact value 5, so minutesLeft 6 or 4 does nothing, and only when
            // an expert is in the room. Setting extraTimeClosed first stops later calls with 5
            // from repeating the request until the idle view resets the flag.
            if (minutesLeft == 5 && this.isExpertInRoom() && !extraTimeClosed) {
                extraTimeClosed = true
                videoCallVideModel.updateExtraTimeStatus(ExtraTimeStatus.REQUESTED)
            }
        }
    }

    /**
     * Show extra time request banner
     */
    override fun showExtraTimeRequestedView() {
        activity.apply {
            with(binding.includeExtraTimeAlerts.root) {
                val alertRequestConstraint =
                    findViewById<ConstraintLayout>(R.id.constraint_request_notification)
                // Reveals the request banner. The close icon hides just this banner and does not
                // change the extra-time status.
                alertRequestConstraint.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.image_view_close).setOnClickListener {
                    alertRequestConstraint.visibility = View.GONE
                }
                // Minutes are derived from the call's extra duration in seconds and truncated: 900
                // seconds shows 15 and 90 seconds shows 1.
                findViewById<TextView>(R.id.text_view_body_text).text =
                    resources.getString(
                        R.string.extra_time_banner_desc,
                        TimeUnit.SECONDS.toMinutes(VideoCallActivity.call.timeAdditionDurationInSeconds.toLong())
                    )
                // Hides the three status texts so only the banner shows.
                findViewById<TextView>(R.id.text_view_alert_waiting).visibility = View.GONE
                findViewById<TextView>(R.id.text_view_alert_denied).visibility = View.GONE
                findViewById<TextView>(R.id.text_view_alert_success).visibility = View.GONE
            }
        }
    }

    /**
     * Wait for Individual confirm or deny
     */
    override fun showExtraTimeWaitingConfirmationView() {
        activity.apply {
            with(binding.includeExtraTimeAlerts.root) {
                //Hide Request Alert
                val alertRequestConstraint =
                    findViewById<ConstraintLayout>(R.id.constraint_request_notification)
                alertRequestConstraint.visibility = View.GONE
                //Show text View Waiting
                val viewWaiting = findViewById<TextView>(R.id.text_view_alert_waiting)
                viewWaiting.visibility = View.VISIBLE
                // Tapping the waiting text calls this class's idle view directly, whereas success
                // and denied go through the activity's videoCallActivityUIImpl.
                viewWaiting.setOnClickListener {
                    this@VideoCallExtraTimeUI.showExpertExtraIdl()
                }
                findViewById<TextView>(R.id.text_view_alert_denied).visibility = View.GONE
                findViewById<TextView>(R.id.text_view_alert_success).visibility = View.GONE
            }
        }
    }

    /**
     * Show Individual confirm success
     */
    override fun showExtraTimeConfirmationSuccessView() {
        activity.apply {
            // Only the user whose individual id equals the call's owner_id sees the success text.
            // For anyone else the alert layout is left as it was.
            if (userInfo?.individual?.id == VideoCallActivity.videoCallData.owner_id) {
                with(binding.includeExtraTimeAlerts.root) {
                    //Hide Request Alert
                    val alertRequestConstraint =
                        findViewById<ConstraintLayout>(R.id.constraint_request_notification)
                    alertRequestConstraint.visibility = View.GONE
                    findViewById<TextView>(R.id.text_view_alert_waiting).visibility = View.GONE
                    findViewById<TextView>(R.id.text_view_alert_denied).visibility = View.GONE
                    val success = findViewById<TextView>(R.id.text_view_alert_success)
                    success.visibility = View.VISIBLE
                    success.setOnClickListener {
                        videoCallActivityUIImpl.showExpertExtraIdl()
                    }
                }
            }
        }
    }

    /**
     * Show Individual confirm denied
     */
    override fun showExtraTimeConfirmationDeniedView() {
        activity.apply {
            with(binding.includeExtraTimeAlerts.root) {
                //Hide Request Alert
                if (userInfo?.individual?.id == VideoCallActivity.videoCallData.owner_id) {
                    val alertRequestConstraint =
                        findViewById<ConstraintLayout>(R.id.constraint_request_notification)
                    alertRequestConstraint.visibility = View.GONE
                    findViewById<TextView>(R.id.text_view_alert_waiting).visibility = View.GONE
                    val denied = findViewById<TextView>(R.id.text_view_alert_denied)
                    denied.visibility = View.VISIBLE
                    denied.setOnClickListener {
                        videoCallActivityUIImpl.showExpertExtraIdl()
                    }
                    findViewById<TextView>(R.id.text_view_alert_success).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Show Expert idl
     */
    override fun showExpertExtraIdl() {
        activity.apply {
            with(binding.includeExtraTimeAlerts.root) {
                //Allow the extra time alert again after a minute
                Handler(Looper.getMainLooper()).postDelayed({
                    extraTimeClosed = false
                }, 60_000)

                //Hide Request Alert
                val alertRequestConstraint =
                    findViewById<ConstraintLayout>(R.id.constraint_request_notification)
                // Hides the banner and all three status texts, leaving the alert area empty.
                alertRequestConstraint.visibility = View.GONE
                findViewById<TextView>(R.id.text_view_alert_waiting).visibility = View.GONE
                findViewById<TextView>(R.id.text_view_alert_denied).visibility = View.GONE
                findViewById<TextView>(R.id.text_view_alert_success).visibility = View.GONE
            }
        }
    }

    /**
     * Show confirm dialog to extra time addition
     */
    override fun showExpertExtraTimeConfirmDialog(payload: ExtraTimeNotificationPayload) {
        activity.apply {
            // Only experts get the dialog; for other roles nothing is shown.
            if (userInfo?.role == UserType.EXPERT.type) {
                MaterialAlertDialogBuilder(this@VideoCallExtraTimeUI.activity)
                    .setTitle("")
                    .setMessage(
                        resources.getString(
                            R.string.expert_message_request_extra_time,
                            TimeUnit.SECONDS.toMinutes(VideoCallActivity.call.timeAdditionDurationInSeconds.toLong())
                        )
                    )
                    .setNeutralButton(resources.getString(R.string.reject)) { neutralButton, i ->
                        payload.time_addition_id?.run {
                            // Without a time_addition_id no answer is sent, but the dialog is
                            // still dismissed. Rejecting sends "declined" and confirming sends
                            // "confirmed", both with the call id.
                            videoCallVideModel.timeAdditionalConfirmationResponse(
                                VideoCallActivity.call.id,
                                this,
                                "declined"
                            )
                        }
                        neutralButton.dismiss()
                    }
                    .setPositiveButton(resources.getString(R.string.confirm)) { positiveButton, _ ->
                        payload.time_addition_id?.run {
                            videoCallVideModel.timeAdditionalConfirmationResponse(
                                VideoCallActivity.call.id,
                                this,
                                "confirmed"
                            )
                        }
                        positiveButton.dismiss()
                    }
                    .show()
            }
        }
    }
    /**
     * States the extra-time flow moves through. setupView sets IDL and showExtraTimeAlert sets
     * REQUESTED.
     */
    enum class ExtraTimeStatus {
        REQUESTED,
        WAITING_CONFIRMATION,
        CONFIRM_SUCCESS,
        CONFIRM_DENIED,
        IDL
    }
}
