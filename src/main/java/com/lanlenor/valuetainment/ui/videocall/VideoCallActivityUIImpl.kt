/*
 * Puts the video call screen's UI operations behind VideoCallActivityUI by forwarding each one to
 * a helper object built around the same activity. Those helpers handle the timer, observers and
 * broadcasts, view setup, the room, remote participants, permissions and extra-time views. The
 * room helper and the participant helper are linked, and the class itself handles only the leave
 * toast, the volume stream and the extra-time alert check.
 */
package com.lanlenor.valuetainment.ui.videocall

import android.media.AudioManager
import android.os.CountDownTimer
import android.widget.Toast
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallActivitySetupObserver
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallActivitySetupView
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallActivityUI
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallExtraTimeUI
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallPermissionHandler
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallRemoteParticipant
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallRoom
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallTimer
import com.lanlenor.valuetainment.ui.videocall.utils.ExtraTimeNotificationPayload
import com.twilio.video.Room

class VideoCallActivityUIImpl(
    val activity: VideoCallActivity
) : VideoCallActivityUI() {
    private val videoCallTimer = VideoCallTimer(activity)
    private val videoCallActivityObservers = VideoCallActivitySetupObserver(activity)
    private val videoCallActivitySetupView = VideoCallActivitySetupView(activity)
    val videoCallRemoteParticipant = VideoCallRemoteParticipant(activity)
    /**
     * The room helper gets the same remote-participant instance that is exposed above, so both act
     * on one participant state.
     */
    val roomImpl = VideoCallRoom(activity, videoCallRemoteParticipant)
    val permissionHandler = VideoCallPermissionHandler(activity)
    private val videoCallExtraTimeUI = VideoCallExtraTimeUI(activity)

    override fun setupView() = videoCallActivitySetupView.setupView()
    /**
     * The toast shows even when no room exists; in that case the safe call skips the disconnect.
     */
    override fun leaveCall() {
        Toast.makeText(activity, "Disconnecting...", Toast.LENGTH_SHORT).show()
        roomImpl.room?.disconnect()
    }

    override fun setupObservers() = videoCallActivityObservers.setupObservers()
    override fun setupBroadcast() = videoCallActivityObservers.setupBroadcast()

    /**
     * Passing false assigns the current stream back to itself, so whatever stream is already set
     * stays in place.
     */
    override fun enableVolumeControl(volumeControl: Boolean) {
        activity.volumeControlStream = if (volumeControl) AudioManager.STREAM_VOICE_CALL
        else activity.volumeControlStream
    }

    override fun showExtraTimeAlert(minutesLeft: Int) {
        // The alert fires at most once per call while extraTimeClosed stays true. For example, 4
        // minutes left with the expert present and the flag false gives REQUESTED, but 5 minutes
        // left does nothing.
        if (minutesLeft < 5 && activity.isExpertInRoom() && !activity.extraTimeClosed) {
            // The flag is set before the status update, so a repeat tick cannot request extra time
            // twice.
            activity.extraTimeClosed = true
            activity.videoCallVideModel.updateExtraTimeStatus(VideoCallExtraTimeUI.ExtraTimeStatus.REQUESTED)
        }
    }

    override fun getTimer(secondsLeft: Int): CountDownTimer = videoCallTimer.getTimer(secondsLeft)
    override fun resetRoom() = roomImpl.resetRoom()
    override fun getRoom(): Room? = roomImpl.room
    override fun initRoom(accessToken: JoinVideCallEntity) =
        roomImpl.initRoom(accessToken)


    /**
     * The extra-time view methods forward to videoCallExtraTimeUI unchanged.
     */
    override fun showExtraTimeRequestedView() =
        videoCallExtraTimeUI.showExtraTimeRequestedView()

    override fun showExtraTimeWaitingConfirmationView() =
        videoCallExtraTimeUI.showExtraTimeWaitingConfirmationView()

    override fun showExtraTimeConfirmationSuccessView() =
        videoCallExtraTimeUI.showExtraTimeConfirmationSuccessView()

    override fun showExtraTimeConfirmationDeniedView() =
        videoCallExtraTimeUI.showExtraTimeConfirmationDeniedView()

    override fun showExpertExtraIdl() = videoCallExtraTimeUI.showExpertExtraIdl()

    override fun showExpertExtraTimeConfirmDialog(payload: ExtraTimeNotificationPayload) =
        videoCallExtraTimeUI.showExpertExtraTimeConfirmDialog(payload)
}
