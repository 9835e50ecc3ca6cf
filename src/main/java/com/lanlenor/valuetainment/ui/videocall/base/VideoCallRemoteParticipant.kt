/*
 * Keeps the list of remote participants that have a subscribed video track and turns it into the
 * entries shown by ParticipantVideoCallView. The class registers itself as listener on each
 * participant. Video subscribe and unsubscribe events then add or drop the participant, rebuild
 * the entry list and refresh the participant badge. localParticipant is set from outside and is
 * read each time the list is rebuilt, so it must be set before events arrive for the local tile
 * and identity to appear. Audio, data and the other video callbacks leave the list and view
 * unchanged.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.view.View
import android.widget.Toast

import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException

class VideoCallRemoteParticipant(val activity: VideoCallActivity) : RemoteParticipant.Listener {
    /**
     * When null, the local entry is left out of the merged list, and getParticipantsConnected
     * appends an empty identity.
     */
    var localParticipant: LocalParticipant? = null
    /**
     * Starts with no participants; its list is replaced on every video subscribe or unsubscribe
     * event.
     */
    var participantVideoCallView: ParticipantVideoCallView = ParticipantVideoCallView(activity, mutableListOf())
    /**
     * Shared by every callback; each participant appears at most once.
     */
    private var remoteParticipants: MutableList<RemoteParticipant> = mutableListOf()

    fun setRemoteParticipants(participants: List<RemoteParticipant>) {
        // Starts over from the given list instead of merging with earlier entries.
        remoteParticipants.clear()
        participants.map {
            // Every participant gets the listener, including those not added now. A participant
            // without video yet can still join the list later through onVideoTrackSubscribed.
            it.setListener(this@VideoCallRemoteParticipant)
            // Only the first video track is checked. For example, A has its first track subscribed
            // and B has no video tracks, which gives [A].
            if (it.remoteVideoTracks?.firstOrNull()?.isTrackSubscribed == true)
                remoteParticipants.add(it)
        }
    }

    private fun addParticipants(participant: RemoteParticipant) {
        // Each participant is kept once, however many of its video tracks are subscribed.
        if (!remoteParticipants.contains(participant))
            remoteParticipants.add(participant)
    }

    private fun removeParticipants(participant: RemoteParticipant) {
        remoteParticipants.remove(participant)
    }

    private fun getRemoteParticipants(): List<RemoteParticipant> {
        return remoteParticipants
    }

    fun getParticipantsConnected(): MutableList<String>? {
        // Returns remote identities in list order, with the local identity appended last. For
        // example, remotes "a" and "b" with local "me" give ["a", "b", "me"].
        return getRemoteParticipants()?.map {
            it.identity
        }?.toMutableList()?.apply {
            add(localParticipant?.identity ?: "")
        }
    }

    fun showParticipantBadge() {
        with(activity) {
            // The count comes from call.getAllParticipants applied to the identity list and the
            // call owner, not from this class's own list.
            val participants = VideoCallActivity.call.getAllParticipants(getParticipantsConnected(), VideoCallActivity.videoCallData.owner_id)
            binding.includeVideoContent.apply {
                // The badge is hidden only when the count is exactly 0.
                frameParticipantBadge.visibility = if (participants?.size == 0) View.GONE else View.VISIBLE
                textViewTotalParticipants.text = participants?.size.toString()
            }
        }
    }

    fun mergeLocalAndRemoteParticipants(role: String?): MutableList<VideoCallParticipantEntity>? {
        // Each call re-registers the listener and rebuilds all entries; a missing name becomes "".
        val participants = getRemoteParticipants()?.map {
            it.setListener(this@VideoCallRemoteParticipant)
            VideoCallParticipantEntity(
                participant = it,
                localParticipant = null,
                name = VideoCallActivity.call.getParticipantName(it.identity) ?: "",
            )
        }?.toMutableList()

        // Copied to a local val because a mutable property cannot be smart-cast after the null
        // check.
        val local = localParticipant
        // Only an individual-role user gets the local entry, placed at index 0 ahead of all remote
        // entries.
        if (role == UserType.INDIVIDUAL.type && local != null) {
            participants?.add(
                0,
                VideoCallParticipantEntity(
                    participant = null,
                    localParticipant = local,
                    name = VideoCallActivity.call.getParticipantName(local.identity) ?: "",
                )
            )
        }
        return participants
    }

    fun setupLocalVideoTrack(localVideoTrack: LocalVideoTrack?) {
        participantVideoCallView.updateLocalVideo(
            localVideoTrack = localVideoTrack
        )
    }

    override fun onVideoTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        with(activity) {
            // The add runs before the merge, so the new participant is in the list passed to the
            // view.
            addParticipants(remoteParticipant)
            mergeLocalAndRemoteParticipants(userInfo?.role)?.let {
                participantVideoCallView.updateParticipantsList(
                    newParticipants = it,
                    localParticipant = localParticipant
                )
            }
            showParticipantBadge()
        }
    }


    override fun onVideoTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        twilioException: TwilioException
    ) {
        // Only a short toast is shown; the participant list and the view stay as they were.
        Toast.makeText(activity, twilioException.explanation, Toast.LENGTH_SHORT).show()
    }

    override fun onVideoTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        with(activity) {
            // Compares the expert's id with the participant's identity to decide whether the
            // expert view should stop rendering this track.
            if (VideoCallActivity.call.expert.id == remoteParticipant.identity) {
                // Used to remove call video rendered as the remote participant.
                remoteVideoTrackPublication.remoteVideoTrack?.removeSink(binding.includeVideoContent.videoViewExpert)
            }
            // The participant leaves the list once none of its video tracks is subscribed.
            if (remoteParticipant.remoteVideoTracks.none { it.isTrackSubscribed })
                removeParticipants(remoteParticipant)
            // Rebuilt after any removal, so the view and badge reflect the participant's remaining
            // video state.
            mergeLocalAndRemoteParticipants(userInfo?.role)?.let {
                participantVideoCallView.updateParticipantsList(
                    newParticipants = it,
                    localParticipant = localParticipant
                )
            }
            showParticipantBadge()
        }
    }

    /**
     * The audio callbacks from here down do not touch the participant list or the view.
     */
    override fun onAudioTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
    }

    override fun onAudioTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
    }

    override fun onAudioTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
    }

    override fun onAudioTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
    }

    override fun onAudioTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {
    }

    override fun onAudioTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        twilioException: TwilioException
    ) {
    }

    override fun onAudioTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {
    }

    /**
     * Video publish, unpublish, enable and disable events do not change the list; only subscribe
     * and unsubscribe do.
     */
    override fun onVideoTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
    }

    override fun onVideoTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
    }

    override fun onVideoTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
    }

    override fun onVideoTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
    }

    /**
     * The data-track callbacks are no-ops as well.
     */
    override fun onDataTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication
    ) {
    }

    override fun onDataTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        twilioException: TwilioException
    ) {
    }

    override fun onDataTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication
    ) {
    }

    override fun onDataTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {
    }

    override fun onDataTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {
    }
}
