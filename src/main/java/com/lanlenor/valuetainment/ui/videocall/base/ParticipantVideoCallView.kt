/*
 * Lays out video tiles for a call. The participant whose identity equals the scheduled call's
 * expert id goes into a dedicated expert card, and every other participant fills a one- to
 * five-frame layout picked by count. Callers store the camera source and local track first with
 * setCameraSource and updateLocalVideo. updateParticipantsList then swaps in the new list and
 * local participant and rebuilds everything through setupView. Each rebuild detaches the previous
 * grid sinks before inflating fresh views, and the mirror setting follows the last stored camera
 * source.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.getRootView
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import com.lanlenor.valuetainment.ui.videocall.utils.CameraCapturerCompat.Source
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.VideoView

class ParticipantVideoCallView(
    val activity: VideoCallActivity,
    private var participantList: MutableList<VideoCallParticipantEntity>,
) {

    var localParticipantVideoView: VideoView? = null
    private var localVideoTrack: LocalVideoTrack? = null
    private var localParticipant: LocalParticipant? = null
    /**
     * Closures that each remove one sink added to the participant grid. They run and are cleared
     * at the start of every grid rebuild, so a track stops rendering into views that are about to
     * be discarded.
     */
    private val individualSinks = mutableListOf<() -> Unit>()
    /**
     * Parsed once at construction from the JSON stored under "UserInfo". The !! throws if prefs is
     * null or the parse yields null.
     */
    val userInfo: UserEntity =
        ApplicationClass.prefs?.let {
            GsonBuilder().create().fromJson(it.getValueString("UserInfo"), UserEntity::class.java)
        }!!

    /**
     * Starts as the front camera, so tiles are mirrored until setCameraSource says otherwise.
     */
    private var lastCameraSource = Source.FRONT_CAMERA

    /**
     * Participant i in the grid goes into frame i of this list. Its five entries also cap how many
     * participants are shown.
     */
    private val participantResources: ArrayList<Int> = arrayListOf(R.id.frameOneParticipantCall,
        R.id.frameTwoParticipantCall,
        R.id.frameThreeParticipantCall,
        R.id.frameFourParticipantCall,
        R.id.frameFiveParticipantCall)


    private fun setupView() {
        val binding = activity.binding
        // The split uses the remote participant's identity, so an entry whose participant is null
        // always lands among the individuals.
        val individualParticipants =
            getIndividualParticipants(participantList, VideoCallActivity.call.expert.id)
        val expertParticipant =
            getExpertParticipant(participantList, VideoCallActivity.call.expert.id)

        setupExpertView(activity,
            expertParticipant,
            VideoCallActivity.call,
            localParticipant,
            localVideoTrack)
        setupIndividualView(activity, individualParticipants, localVideoTrack)
    }

    private fun setupExpertView(
        activity: VideoCallActivity,
        expertParticipant: VideoCallParticipantEntity?,
        call: ScheduledCallsEntity,
        localParticipant: LocalParticipant?,
        localVideoTrack: LocalVideoTrack?,
    ): Boolean {
        var isLocalParticipantVisible = false
        var isRemoteParticipantVisible = false

        // The remote expert takes priority. The local participant fills the card only when no list
        // entry's remote identity matches the expert id.
        if (expertParticipant?.participant != null) {
            val participant = expertParticipant.participant

            val remoteVideoTrack = participant?.remoteVideoTracks?.firstOrNull()
            // An unsubscribed or missing track leaves both flags false, which hides the card and
            // shows the expert empty state.
            if (remoteVideoTrack?.isTrackSubscribed == true && call.expert.id == expertParticipant.participant?.identity) {
                isRemoteParticipantVisible = true
                activity.binding.includeVideoContent.videoViewExpert.mirror = false
                remoteVideoTrack.remoteVideoTrack?.addSink(activity.binding.includeVideoContent.videoViewExpert)
                activity.binding.includeVideoContent.textViewExpertName.visibility = View.VISIBLE
                activity.binding.includeVideoContent.textViewExpertName.text =
                    expertParticipant.name
            }

        } else if (localParticipant?.identity == call.expert.id) {
            isLocalParticipantVisible = true

            // Mirroring is on only when the last stored source is the front camera.
            activity.binding.includeVideoContent.videoViewExpert.mirror =
                (lastCameraSource == Source.FRONT_CAMERA)
            // A disabled or null local track still shows the name but attaches no video.
            if (localVideoTrack != null && localVideoTrack.isEnabled) {
                localVideoTrack.addSink(activity.binding.includeVideoContent.videoViewExpert)
            }
            activity.binding.includeVideoContent.textViewExpertName.visibility = View.VISIBLE
            activity.binding.includeVideoContent.textViewExpertName.text =
                VideoCallActivity.call.getParticipantName(localParticipant.identity)
        }

        // The card and the empty-state text are always set to opposite visibilities.
        activity.binding.includeVideoContent.cardViewVideoExpert.visibility =
            if (!isLocalParticipantVisible && !isRemoteParticipantVisible) View.GONE else View.VISIBLE

        activity.binding.includeVideoContent.textViewEmptyStateExpert.visibility =
            if (isLocalParticipantVisible || isRemoteParticipantVisible) View.GONE else View.VISIBLE

        // True when either branch attached the expert's name or video.
        return isLocalParticipantVisible || isRemoteParticipantVisible
    }

    private fun setupIndividualView(
        activity: VideoCallActivity,
        individualParticipants: List<VideoCallParticipantEntity>,
        localVideoTrack: LocalVideoTrack?,
    ) {
        // Sinks are detached before removeAllViews drops the old VideoViews.
        individualSinks.forEach { it() }
        individualSinks.clear()
        activity.binding.includeVideoContent.frameParticipants.removeAllViews()

        if (individualParticipants.size == 0) {
            // empty state
            activity.getRootView(
                activity.binding.includeVideoContent.frameParticipants,
                R.layout.layout_participants_empty_state)
        } else {
            // The layout is picked from the count capped at five. For example, seven individuals
            // inflate the five-frame layout and only the first five are bound.
            val rootView = activity.getRootView(
                activity.binding.includeVideoContent.frameParticipants,
                getResourceLayout(minOf(individualParticipants.size, participantResources.size)))
            (individualParticipants.take(participantResources.size)).forEachIndexed { index, videoCallParticipantEntity ->
                val frame =
                    rootView.findViewById<ViewGroup>(participantResources[index])
                // Every frame reuses the same child ids, so the lookups are scoped to the frame
                // rather than the root.
                val videoView = frame.findViewById<VideoView>(R.id.videoViewOneParticipant)
                val textViewName = frame.findViewById<TextView>(R.id.textViewIndividualOne)
                textViewName.text = videoCallParticipantEntity.name


                if (videoCallParticipantEntity.localParticipant != null) {
                    // Exposed to callers. It ends up holding the VideoView of the last local entry
                    // bound in this pass.
                    localParticipantVideoView = videoView
                    videoView.mirror = (lastCameraSource == Source.FRONT_CAMERA)
                    if (localVideoTrack != null && localVideoTrack.isEnabled) {
                        localVideoTrack.addSink(videoView)
                        // The removal closure is recorded only when a sink was actually added.
                        individualSinks.add { localVideoTrack.removeSink(videoView) }
                    }
                } else {
                    // Only the first remote video track is rendered, and only once subscribed.
                    videoCallParticipantEntity.participant?.remoteVideoTracks?.firstOrNull()?.let {
                        if (it.isTrackSubscribed) {
                            videoView.mirror = false
                            it.remoteVideoTrack?.addSink(videoView)
                            it.remoteVideoTrack?.let { track -> individualSinks.add { track.removeSink(videoView) } }
                        }
                    }
                }
            }
        }
    }


    fun setCameraSource(source: Source) {
        // Takes effect on the next rebuild, since nothing is redrawn here.
        lastCameraSource = source
    }

    fun updateLocalVideo(localVideoTrack: LocalVideoTrack?) {
        // Like the camera source, this is only read during the next updateParticipantsList.
        this.localVideoTrack = localVideoTrack
    }

    fun updateParticipantsList(
        newParticipants: MutableList<VideoCallParticipantEntity>,
        localParticipant: LocalParticipant?,
    ) {

        participantList.clear()

        this.participantList = newParticipants
        this.localParticipant = localParticipant

        setupView()
    }


    private fun getExpertParticipant(
        participants: List<VideoCallParticipantEntity>,
        expertId: String,
    ): VideoCallParticipantEntity? {
        // When several entries match, only the first is used.
        return participants.filter { it.participant?.identity == expertId }.toMutableList().firstOrNull()
    }

    private fun getIndividualParticipants(
        participants: List<VideoCallParticipantEntity>,
        expertId: String,
    ): List<VideoCallParticipantEntity> {
        return participants.filter { it.participant?.identity != expertId }.toMutableList()
    }

    /**
     * Counts outside 1..5 fall back to the single-participant layout. The caller already caps the
     * count at five, and an empty list never reaches here.
     */
    private fun getResourceLayout(value: Int): Int {
        return when (value) {
            1 -> R.layout.layout_one_participant_video_call
            2 -> R.layout.layout_two_participant_video_call
            3 -> R.layout.layout_three_participant_video_call
            4 -> R.layout.layout_four_participant_video_call
            5 -> R.layout.layout_five_participant_video_call
            else -> R.layout.layout_one_participant_video_call
        }
    }


}
