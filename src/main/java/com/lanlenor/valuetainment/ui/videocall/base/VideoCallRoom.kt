/*
 * Wraps a Twilio Video room for the video call screen. It builds the local audio and video tracks,
 * connects with fixed codec and encoding choices, and reacts to room events by updating the
 * activity's views, its countdown timer and the participant state kept in
 * videoCallRemoteParticipant. Construction starts AudioSwitch and moves the activity's volume keys
 * to the voice-call stream, which setVolumeControlStream later restores. initRoom passes this
 * object to the connect call as the listener, so room callbacks arrive only after initRoom.
 * isLocalCameraEnable also tells onDisconnected whether the disconnect came from a camera error.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.media.AudioManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import com.lanlenor.valuetainment.ui.videocall.utils.CameraCapturerCompat
import com.lanlenor.valuetainment.ui.videocall.utils.CameraCapturerCompat.Source
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.AudioCodec
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.OpusCodec
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.VideoCodec
import com.twilio.video.Vp8Codec
import com.twilio.video.ktx.Video
import com.twilio.video.ktx.createLocalAudioTrack
import com.twilio.video.ktx.createLocalVideoTrack
import kotlin.properties.Delegates
import timber.log.Timber

class VideoCallRoom(val activity: VideoCallActivity, val videoCallRemoteParticipant: VideoCallRemoteParticipant) : Room.Listener {
    /**
     * Set in init from the activity's stream before that stream is overwritten; reading it earlier
     * would throw, as Delegates.notNull does for unset values.
     */
    private var savedVolumeControlStream by Delegates.notNull<Int>()
    var localAudioTrack: LocalAudioTrack? = null
    var localVideoTrack: LocalVideoTrack? = null
    /**
     * Reset to true in onConnected and set false only by the camera error callback, so a false
     * value in onDisconnected marks a camera-error disconnect.
     */
    var isLocalCameraEnable = true
    /**
     * This flag and isLocalVideoEnable are read when the tracks are created and when onConnected
     * picks the mic and camera icons; changing them does not alter tracks that already exist.
     */
    var isLocalAudioEnable = true
    var isLocalVideoEnable = true
    var room: Room? = null
        private set

    /**
     * Starts at the front camera, the same source the capturer is built with.
     */
    private var lastCameraSource: Source = Source.FRONT_CAMERA
    /**
     * Lazy, so the capturer is created on first use, in createAudioAndVideoTracks or switchCamera.
     */
    private val cameraCaptureCompat: CameraCapturerCompat by lazy {
        CameraCapturerCompat(activity, Source.FRONT_CAMERA, object :
            VideoRoomCameraCaptureLister {

            // On a camera error the local tracks are dropped and the room is left.
            override fun onError(code: Int, message: String) {
                // Clearing this makes onDisconnected skip its toast and its resetRoom and
                // onCallDisconnected calls.
                isLocalCameraEnable = false

                // The video track is unpublished while still live and only then released.
                localVideoTrack?.let { room?.localParticipant?.unpublishTrack(it) }
                localVideoTrack?.release()

                localAudioTrack?.release()

                // Nulling both tracks after release means later code sees no track rather than a
                // released one.
                localAudioTrack = null
                localVideoTrack = null

                room?.disconnect()
            }
        })
    }

    /**
     * The list order gives AudioSwitch its preference: Bluetooth headset, then wired headset,
     * speakerphone and earpiece.
     */
    val audioSwitch: AudioSwitch by lazy {
        AudioSwitch(
            activity,
            preferredDeviceList = listOf(
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.Speakerphone::class.java,
                AudioDevice.Earpiece::class.java
            )
        )
    }


    init {
        // The listener overrides that preference: whenever the device list is reported, a
        // speakerphone is selected if one is present. For example, a list of a Bluetooth headset
        // and a speakerphone ends with the speakerphone selected; with no speakerphone, nothing is
        // selected here.
        audioSwitch.start { audioDevices, audioDevice ->

            audioDevices.firstOrNull {
                it is AudioDevice.Speakerphone
            }?.let {
                audioSwitch.selectDevice(it)
            }

        }
        // The current stream must be saved before the next line replaces it.
        savedVolumeControlStream = activity.volumeControlStream
        activity.volumeControlStream = AudioManager.STREAM_VOICE_CALL
    }



    /**
     * The capturer toggles the camera and returns the new source, which is stored and passed to
     * the participant view.
     */
    fun switchCamera(): Source {
        lastCameraSource = cameraCaptureCompat.switchCamera()
        videoCallRemoteParticipant.participantVideoCallView.setCameraSource(lastCameraSource)
        return lastCameraSource
    }

    fun getLocalParticipant(): LocalParticipant? {
        return videoCallRemoteParticipant.localParticipant
    }

    fun setLocalParticipant(localParticipant: LocalParticipant) {
        videoCallRemoteParticipant.localParticipant = localParticipant
    }

    /**
     * Drops only the reference; it does not disconnect the room.
     */
    fun resetRoom() {
        room = null
    }

    fun setVolumeControlStream() {
        activity.volumeControlStream = savedVolumeControlStream
    }

    /**
     * Only stores the flag; it takes effect at the next track creation or onConnected.
     */
    fun enableLocalAudio(isLocalAudioEnable: Boolean) {
            this.isLocalAudioEnable = isLocalAudioEnable
    }

    fun enableLocalVideo(isLocalVideoEnable: Boolean) {
        this.isLocalVideoEnable = isLocalVideoEnable
    }



    /**
     * Both tracks are built with the current enabled flags; initRoom ignores the returned video
     * track.
     */
    private fun createAudioAndVideoTracks(): LocalVideoTrack? {

        localVideoTrack = createLocalVideoTrack(activity, this.isLocalVideoEnable, cameraCaptureCompat)
        localAudioTrack = createLocalAudioTrack(activity, this.isLocalAudioEnable)
        return localVideoTrack
    }



    /**
     * A null entity or a null accessToken makes the !! throw before any connection is attempted.
     * Volume control is disabled and audio routing activated before connecting; onConnectFailure
     * deactivates the audio again.
     */
    fun initRoom(accessToken: JoinVideCallEntity?) {
        
        createAudioAndVideoTracks()
        activity.videoCallActivityUIImpl.enableVolumeControl(false)
        audioSwitch.activate()
        room = Video.connect(
            activity,
            accessToken?.accessToken!!,
            this
        ) {
                // A room name is set only when room_name is non-null.
                accessToken?.room_name?.let{
                    roomName(it)
                }
                audioTracks(listOf(localAudioTrack))
                videoTracks(listOf(localVideoTrack))
                // Each codec getter creates a new codec object on every access.
                preferAudioCodecs(listOf(audioCodec))
                preferVideoCodecs(listOf(videoCodec))
                encodingParameters(encodingParameters)
                enableAutomaticSubscription(enableAutomaticSubscription)
            }
    }
    override fun onConnected(room: Room) {
        Timber.tag("RoomConnectionDebug").d("onConnected")
        with(activity) {
            val time = VideoCallActivity.videoCallData.time_left
            val userInfoPrefs = userInfo
            binding.includeVideoContent.textViewExpertName.text =
                userInfoPrefs?.firstName
            binding.includeToolbar.textViewToolbarTitle.text = VideoCallActivity.call.title
            // When the local user is the expert, expertInRoom becomes true. Otherwise it becomes
            // true only if a remote participant has the expert's id, and it is left unchanged if
            // none does.
            if (VideoCallActivity.call.expert.id != room.localParticipant?.identity) {
                if (isExpertInTheRoom(room.remoteParticipants, VideoCallActivity.call.expert.id)) {
                    expertInRoom = true
                }
            } else {
                expertInRoom = true
            }
            isLocalCameraEnable = true
            // Any earlier timer is cancelled first, so a repeated connect does not leave two
            // timers running.
            countDown?.cancel()
            countDown = videoCallActivityUIImpl.getTimer(time)
            countDown?.start()
            binding.includeVideoContent.fabMicOnOff.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    if (isLocalAudioEnable)
                        R.drawable.ic_mic_on
                    else
                        R.drawable.ic_mic_off
                )
            )
            binding.includeVideoContent.fabLocalVideo.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    if (isLocalVideoEnable)
                        R.drawable.ic_video_cam_on
                    else
                        R.drawable.ic_videocam_off
                )
            )
            // These three values are stored before mergeLocalAndRemoteParticipants is called; its
            // result, if non-null, is handed to the view along with the local participant.
            videoCallRemoteParticipant.localParticipant = room.localParticipant
            videoCallRemoteParticipant.setRemoteParticipants(room.remoteParticipants)
            videoCallRemoteParticipant.setupLocalVideoTrack(localVideoTrack)
            videoCallRemoteParticipant.mergeLocalAndRemoteParticipants(userInfo?.role)?.let {
                videoCallRemoteParticipant.participantVideoCallView.updateParticipantsList(
                    it,
                    room.localParticipant
                )
            }
            videoCallRemoteParticipant.showParticipantBadge()
        }
    }





    /**
     * Returns false for an empty list.
     */
    private fun isExpertInTheRoom(remoteParticipants: List<RemoteParticipant>, id: String):Boolean {
        return remoteParticipants.any { it.identity == id }
    }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        Timber.tag("RoomConnectionDebug").d("onConnect Failure")
        // Undoes the audioSwitch.activate from initRoom.
        audioSwitch.deactivate()

        Toast.makeText(activity, twilioException.explanation, Toast.LENGTH_SHORT).show()
    }

    override fun onReconnecting(room: Room, twilioException: TwilioException) {
        Timber.tag("RoomConnectionDebug").d("onReConnecting")
        with(activity){
            // The progress bar stays visible until onReconnected or onDisconnected hides it.
            binding.includeVideoContent.progressBar.visibility = View.VISIBLE
            videoCallRemoteParticipant.showParticipantBadge()
        }
    }

    override fun onReconnected(room: Room) {
        Timber.tag("RoomConnectionDebug").d("onReConnected")
        with(activity){
            binding.includeVideoContent.progressBar.visibility = View.GONE
            videoCallRemoteParticipant.showParticipantBadge()
        }
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        Timber.tag("RoomConnectionDebug").d("onDisconnected")

        with(activity) {
            // Skipped after a camera error, which has already released the tracks before
            // disconnecting.
            if (isLocalCameraEnable) {
                Toast.makeText(activity, "Room disconnected", Toast.LENGTH_SHORT).show()
                videoCallActivityUIImpl.resetRoom()
                videoCallVideModel.onCallDisconnected()
            }
            videoCallActivityUIImpl.enableVolumeControl(false)
        // The timer is cancelled and the local participant cleared on every disconnect, whatever
        // the cause.
        videoCallRemoteParticipant.localParticipant = null
        binding.includeVideoContent.progressBar.visibility = View.GONE

        countDown?.cancel()
        videoCallRemoteParticipant.showParticipantBadge()
        }
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        Timber.tag("RoomConnectionDebug").d("onParticipant Connected")
        with(activity) {
            // When the expert joins, call data is fetched with the user's role; the !! throws if
            // userInfo or its role is null.
            if (remoteParticipant.identity == VideoCallActivity.call.expert.id) {
                videoCallVideModel.getVideoCallDataInfo(userInfo?.role!!, VideoCallActivity.call.id)
                expertInRoom = true
            }
        }
        // Each newly connected remote participant reports its track events to
        // videoCallRemoteParticipant.
        remoteParticipant.setListener(videoCallRemoteParticipant)
        videoCallRemoteParticipant.showParticipantBadge()
    }

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        Timber.tag("RoomConnectionDebug").d("onParticipant Disconnected")
        with(activity) {
            // Only the expert leaving pauses the call: the timer stops and its text shows the
            // paused string, while other participants leaving change nothing here.
            if (remoteParticipant.identity == VideoCallActivity.call.expert.id) {
                countDown?.cancel()
                binding.includeVideoContent.includeTimer.textViewTimer.text =
                    getString(R.string.paused)
                expertInRoom = false
            }
        }
    }

    override fun onRecordingStarted(room: Room) {
        Timber.tag("RoomConnectionDebug").d("onRecording Started")
    }

    override fun onRecordingStopped(room: Room) {
        Timber.tag("RoomConnectionDebug").d("onRecording Stopped")
        Toast.makeText(activity, "Recording stopped", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true on every access, so remote tracks are subscribed automatically.
     */
    val enableAutomaticSubscription: Boolean
        get() = true

    val audioCodec: AudioCodec
        get() = OpusCodec()

    /**
     * The false argument turns VP8 simulcast off.
     */
    val videoCodec: VideoCodec
        get() = Vp8Codec(false)

    val encodingParameters: EncodingParameters
        get() {
            val maxAudioBitrate: Int
            var maxVideoBitrate = 0
            // maxAudioBitrate takes the value of maxVideoBitrate, so both bitrates passed on are
            // 0.
            maxAudioBitrate = maxVideoBitrate
            return EncodingParameters(maxAudioBitrate, maxVideoBitrate)
        }


}
