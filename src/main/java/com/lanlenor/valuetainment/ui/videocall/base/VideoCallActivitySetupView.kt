/*
 * Wires the video call screen's controls during setup. Every step runs inside the activity, so its
 * binding, user info and view model are used directly. It first decides whether the
 * end-call-for-all button is shown and resets the extra-time status, then attaches click
 * listeners. The mic, camera and flip buttons act on the local tracks and camera held by the
 * activity's room implementation, and they update their own icons or mirroring. The other buttons
 * open the participants list, the end-call options panel and confirmation dialogs, whose positive
 * answers pass the end-call and extra-time requests to the view model.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import com.lanlenor.valuetainment.ui.videocall.VideoCallParticipantsList
import com.lanlenor.valuetainment.ui.videocall.utils.CameraCapturerCompat
import timber.log.Timber

/**
 * Holds the activity it configures. Only setupView is overridden, so every other base hook stays a
 * no-op here.
 */
class VideoCallActivitySetupView(val activity: VideoCallActivity) : VideoCallActivityUI() {

    /**
     * Setup UI
     */
    override fun setupView() {
        activity.apply {
            val dialogBinding = binding
            // Experts never get the end-call-for-all button. For other roles it is shown only when
            // the user's individual id equals the call data's owner_id.
            if (userInfo?.role == UserType.EXPERT.type) {//Hide End call for all to expert
                dialogBinding.includeEndCallOptions.materialButtonEndCallAll.visibility = View.GONE
            } else {
                if (userInfo?.individual?.id == VideoCallActivity.videoCallData.owner_id) {
                    dialogBinding.includeEndCallOptions.materialButtonEndCallAll.visibility =
                        View.VISIBLE
                } else {
                    dialogBinding.includeEndCallOptions.materialButtonEndCallAll.visibility =
                        View.GONE
                }
            }

            // Each setup starts with the extra-time status at IDL, so no request state carries
            // over into the screen.
            videoCallVideModel.updateExtraTimeStatus(VideoCallExtraTimeUI.ExtraTimeStatus.IDL)

            // Both branches reveal the end-call options panel. The panel is hidden again by its
            // cancel button or by cancelling the end-for-all dialog.
            binding.includeToolbar.fabDisconnect.setOnClickListener {
                if (userInfo?.individual?.id == VideoCallActivity.call.individual?.id) {//Owner End call options
                    dialogBinding.includeEndCallOptions.root.visibility = View.VISIBLE
                } else {//Participant end option
                    dialogBinding.includeEndCallOptions.root.visibility = View.VISIBLE
                }
            }
            binding.includeVideoContent.fabMicOnOff.setOnClickListener {
                // Nothing happens when there is no local audio track. Otherwise the track's state
                // is flipped: an enabled track becomes disabled, the room implementation is told
                // audio is now off, and the icon switches to ic_mic_off.
                videoCallActivityUIImpl.roomImpl.localAudioTrack?.run {
                    val enable = !isEnabled
                    enable(enable)
                    videoCallActivityUIImpl.roomImpl.enableLocalAudio(enable)
                    if (enable) {
                        binding.includeVideoContent.fabMicOnOff.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@VideoCallActivitySetupView.activity,
                                R.drawable.ic_mic_on
                            )
                        )
                    } else {
                        binding.includeVideoContent.fabMicOnOff.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@VideoCallActivitySetupView.activity,
                                R.drawable.ic_mic_off
                            )
                        )
                    }
                }
            }
            binding.includeVideoContent.fabLocalVideo.setOnClickListener {
                // This is the same toggle as the mic: with no track there is no effect, and the
                // icon follows the new enabled value.
                videoCallActivityUIImpl.roomImpl.localVideoTrack?.run {
                    val enable = !isEnabled
                    enable(enable)
                    videoCallActivityUIImpl.roomImpl.enableLocalVideo(enable)
                    if (enable) {
                        binding.includeVideoContent.fabLocalVideo.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@VideoCallActivitySetupView.activity,
                                R.drawable.ic_video_cam_on
                            )
                        )
                    } else {
                        binding.includeVideoContent.fabLocalVideo.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@VideoCallActivitySetupView.activity,
                                R.drawable.ic_videocam_off
                            )
                        )
                    }
                }
            }
            binding.includeVideoContent.fabFlipCamera.setOnClickListener {
                // switchCamera returns the source now in use. The preview is mirrored for any
                // source other than the back camera. Experts mirror the expert video view and
                // individuals mirror the local participant view if it exists; other roles only
                // switch the camera.
                val cameraSource = videoCallActivityUIImpl.activity.videoCallActivityUIImpl.roomImpl.switchCamera()
                if (userInfo?.role == UserType.EXPERT.type) {
                    binding.includeVideoContent.videoViewExpert.mirror = (cameraSource != CameraCapturerCompat.Source.BACK_CAMERA)
                } else if (userInfo?.role == UserType.INDIVIDUAL.type) {
                    videoCallActivityUIImpl.videoCallRemoteParticipant.participantVideoCallView.localParticipantVideoView?.run {
                        this.mirror = when(cameraSource) {
                            CameraCapturerCompat.Source.BACK_CAMERA -> false
                            else -> true
                        }
                    }
                }
            }
            binding.includeVideoContent.fabParticipantsList.setOnClickListener {
                (this@VideoCallActivitySetupView.activity as FragmentActivity).apply {
                    // The list is built synchronously, so the loading indicator is shown and
                    // hidden around building the intent, before the new screen starts.
                    showLoading()
                    val roomImpl = videoCallActivityUIImpl.roomImpl
                    val intent = Intent(roomImpl.activity, VideoCallParticipantsList::class.java)
                    // Under the key "participants", the receiving screen gets the call's full
                    // participant list, built from the currently connected remote participants and
                    // the owner id.
                    intent.putParcelableArrayListExtra(
                        "participants",
                        VideoCallActivity.call.getAllParticipants(
                            roomImpl.videoCallRemoteParticipant.getParticipantsConnected(),
                            VideoCallActivity.videoCallData.owner_id
                        )
                    )
                    hideLoading()
                    roomImpl.activity.startActivity(intent)
                }
            }
            dialogBinding.includeEndCallOptions.materialButtonLeaveCall.setOnClickListener {
                // Leaving affects only this user, unlike the end-for-all button below.
                videoCallActivityUIImpl.leaveCall()
            }
            dialogBinding.includeEndCallOptions.materialButtonEndCallAll.setOnClickListener {
                // Asks for confirmation before ending the call for everyone. Cancel logs,
                // dismisses and closes the options panel, while confirm passes the user's role and
                // the call id to the view model.
                MaterialAlertDialogBuilder(this@VideoCallActivitySetupView.activity)
                    .setTitle("")
                    .setMessage(resources.getString(R.string.confirmation_message_end_call_for_all))
                    .setNeutralButton(resources.getString(R.string.cancel)) { neutralButton, i ->
                        Timber.tag("EndCallForAllDebug").d("Cancel Confirm")
                        neutralButton.dismiss()
                        dialogBinding.includeEndCallOptions.root.visibility = View.GONE
                    }
                    .setPositiveButton(resources.getString(R.string.end_call_for_all)) { _, _ ->
                        videoCallVideModel.endCallForAll(userInfo?.role!!, VideoCallActivity.call.id)
                    }
                    .show()
            }
            dialogBinding.includeEndCallOptions.materialButtonCancel.setOnClickListener {
                dialogBinding.includeEndCallOptions.root.visibility = View.GONE
            }
            dialogBinding.includeExtraTimeAlerts.btnAddExtraTime.setOnClickListener {
                // The confirmation message includes the call rate. Confirming sends the call id
                // and the call's extra duration in seconds to the view model; cancelling only
                // closes the dialog.
                MaterialAlertDialogBuilder(this@VideoCallActivitySetupView.activity)
                    .setTitle("")
                    .setMessage(
                        resources.getString(
                            R.string.confirmation_message_request_extra_time,
                            VideoCallActivity.call.rate.toString()
                        )
                    )
                    .setNeutralButton(resources.getString(R.string.cancel)) { neutralButton, _ ->
                        neutralButton.dismiss()
                    }
                    .setPositiveButton(resources.getString(R.string.confirm)) { positiveButton, _ ->
                        videoCallVideModel.requestExtraTime(VideoCallActivity.call.id, VideoCallActivity.call.timeAdditionDurationInSeconds)
                        positiveButton.dismiss()
                    }
                    .show()
            }
        }

    }
}
