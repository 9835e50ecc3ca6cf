// Stand-in for the rooms and participants of an outside video-room SDK whose native media engine can't
// load on a JVM host. Rooms live in this process: connecting joins the room named by the connect
// options (or by the access token's video grant), and every other participant connected to the same
// room name here is a remote participant whose published tracks are subscribed automatically. All
// listener calls arrive on the main thread.
package com.twilio.video

import android.os.Handler
import android.os.Looper
import android.util.Base64
import org.json.JSONObject
import java.util.UUID

/**
 * The code is internal here, so app code cannot read it, while the SDK's TwilioException offers it
 * as a public property.
 */
class TwilioException(internal val code: Int, message: String, val explanation: String? = null) : Exception(message)

class Room internal constructor(
    internal val name: String,
    private val options: ConnectOptions,
    private val listener: Listener
) {
    /**
     * Nothing here reconnects or records, so onReconnecting, onReconnected, onRecordingStarted and
     * onRecordingStopped are never called, unlike the SDK, which calls them on network loss and on
     * recording changes.
     */
    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onReconnecting(room: Room, twilioException: TwilioException)
        fun onReconnected(room: Room)
        fun onDisconnected(room: Room, twilioException: TwilioException?)
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onRecordingStarted(room: Room)
        fun onRecordingStopped(room: Room)
    }

    enum class State { CONNECTING, CONNECTED, RECONNECTING, DISCONNECTED }

    @Volatile
    var state: State = State.CONNECTING
        private set

    var localParticipant: LocalParticipant? = null
        private set

    private val remotes = LinkedHashMap<LocalParticipant, RemoteParticipant>()

    val remoteParticipants: List<RemoteParticipant>
        get() = synchronized(Rooms) { remotes.values.toList() }

    internal fun connect(identity: String) {
        Rooms.post {
            if (state != State.CONNECTING) return@post
            val local = LocalParticipant(identity, this, options.audioTracks, options.videoTracks)
            val others = synchronized(Rooms) {
                val others = Rooms.join(this)
                localParticipant = local
                state = State.CONNECTED
                others.forEach { other -> other.localParticipant?.let { remotes[it] = RemoteParticipant(it, options.isAutomaticSubscriptionEnabled) } }
                others
            }
            listener.onConnected(this)
            remoteParticipants.forEach { it.announceTracks() }
            others.forEach { it.participantJoined(local) }
        }
    }

    internal fun fail(exception: TwilioException) {
        Rooms.post {
            state = State.DISCONNECTED
            listener.onConnectFailure(this, exception)
        }
    }

    /** Leaves the room; the listener hears onDisconnected and the others onParticipantDisconnected. */
    fun disconnect() {
        if (state == State.DISCONNECTED) return
        val local = synchronized(Rooms) {
            state = State.DISCONNECTED
            Rooms.leave(this)
            remotes.clear()
            localParticipant
        }
        Rooms.post {
            listener.onDisconnected(this, null)
            if (local != null) Rooms.inRoom(name).forEach { it.participantLeft(local) }
        }
    }

    private fun participantJoined(other: LocalParticipant) {
        if (state != State.CONNECTED) return
        val remote = synchronized(Rooms) {
            RemoteParticipant(other, options.isAutomaticSubscriptionEnabled).also { remotes[other] = it }
        }
        listener.onParticipantConnected(this, remote)
        remote.announceTracks()
    }

    private fun participantLeft(other: LocalParticipant) {
        val remote = synchronized(Rooms) { remotes.remove(other) } ?: return
        remote.withdrawTracks()
        listener.onParticipantDisconnected(this, remote)
    }

    internal fun trackUnpublished(owner: LocalParticipant, track: LocalVideoTrack) {
        val remote = synchronized(Rooms) { remotes[owner] } ?: return
        remote.withdrawVideo(track)
    }

    internal companion object Rooms {
        private val handler by lazy { Handler(Looper.getMainLooper()) }
        private val rooms = LinkedHashMap<String, MutableList<Room>>()

        fun post(block: () -> Unit) {
            handler.post(block)
        }

        /** Adds [room] to its name and returns the rooms already connected there. */
        fun join(room: Room): List<Room> {
            val members = rooms.getOrPut(room.name) { mutableListOf() }
            val others = members.filter { it.state == State.CONNECTED }
            members += room
            return others
        }

        fun leave(room: Room) {
            rooms[room.name]?.let { members ->
                members.remove(room)
                if (members.isEmpty()) rooms.remove(room.name)
            }
        }

        fun inRoom(name: String): List<Room> = synchronized(Rooms) { rooms[name]?.toList().orEmpty() }

        /** The room and identity a token names, from the video grant of a JWT-shaped token. */
        fun grantsOf(token: String): Pair<String?, String?> {
            // Only the payload is decoded and its signature and expiry are not checked, and a
            // token without three parts gives no grants, while Twilio's service refuses to connect
            // with a token it cannot verify.
            val payload = token.split('.').takeIf { it.size == 3 }?.get(1) ?: return null to null
            return runCatching {
                val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
                val grants = json.optJSONObject("grants")
                val room = grants?.optJSONObject("video")?.optString("room")?.takeIf { it.isNotEmpty() }
                val identity = grants?.optString("identity")?.takeIf { it.isNotEmpty() }
                    ?: json.optString("sub").takeIf { it.isNotEmpty() }
                room to identity
            }.getOrDefault(null to null)
        }

        fun newIdentity(): String = "participant-" + UUID.randomUUID().toString().take(8)
    }
}

/**
 * This stub has no publishTrack, so a video track taken off with unpublishTrack cannot be sent
 * again, while the SDK's LocalParticipant can publish and unpublish audio, video and data tracks.
 */
class LocalParticipant internal constructor(
    val identity: String,
    private val room: Room,
    audioTracks: List<LocalAudioTrack>,
    videoTracks: List<LocalVideoTrack>
) {
    internal val audioTracks: List<LocalAudioTrack> = audioTracks.toList()
    private val published = videoTracks.toMutableList()

    internal val videoTracks: List<LocalVideoTrack> get() = synchronized(published) { published.toList() }

    /** Stops sending [track] to the room; false when it was not published. */
    fun unpublishTrack(track: LocalVideoTrack): Boolean {
        val removed = synchronized(published) { published.remove(track) }
        if (removed) {
            Room.post { Room.inRoom(room.name).forEach { it.trackUnpublished(this, track) } }
        }
        return removed
    }
}

class RemoteParticipant internal constructor(
    private val source: LocalParticipant,
    private val subscribe: Boolean
) {
    /**
     * No data tracks exist here, so the data callbacks and every SubscriptionFailed callback are
     * never called; the SDK's RemoteParticipant also lists its audio and data tracks, which this
     * one does not.
     */
    interface Listener {
        fun onAudioTrackPublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackUnpublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackSubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack)
        fun onAudioTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, twilioException: TwilioException)
        fun onAudioTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack)
        fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onVideoTrackPublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackUnpublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack)
        fun onVideoTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, twilioException: TwilioException)
        fun onVideoTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack)
        fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onDataTrackPublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)
        fun onDataTrackUnpublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)
        fun onDataTrackSubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack)
        fun onDataTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, twilioException: TwilioException)
        fun onDataTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack)
    }

    val identity: String get() = source.identity

    @Volatile
    private var listener: Listener? = null

    private val audio = source.audioTracks.map { RemoteAudioTrackPublication(RemoteAudioTrack(it)) }
    private val video = source.videoTracks.map { RemoteVideoTrackPublication(RemoteVideoTrack(it), subscribe) }.toMutableList()

    val remoteVideoTracks: List<RemoteVideoTrackPublication> get() = synchronized(video) { video.toList() }

    init {
        audio.forEach { publication ->
            publication.remoteAudioTrack.source.stateListeners += { enabled ->
                Room.post {
                    if (enabled) listener?.onAudioTrackEnabled(this, publication)
                    else listener?.onAudioTrackDisabled(this, publication)
                }
            }
        }
        video.forEach { publication ->
            publication.source.stateListeners += { enabled ->
                Room.post {
                    if (enabled) listener?.onVideoTrackEnabled(this, publication)
                    else listener?.onVideoTrackDisabled(this, publication)
                }
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Tells the listener of this participant's tracks, once it had a chance to set one. */
    internal fun announceTracks() {
        Room.post {
            val listener = listener ?: return@post
            audio.forEach { publication ->
                listener.onAudioTrackPublished(this, publication)
                if (subscribe) listener.onAudioTrackSubscribed(this, publication, publication.remoteAudioTrack)
            }
            remoteVideoTracks.forEach { publication ->
                listener.onVideoTrackPublished(this, publication)
                publication.remoteVideoTrack?.let { listener.onVideoTrackSubscribed(this, publication, it) }
            }
        }
    }

    internal fun withdrawTracks() {
        remoteVideoTracks.forEach { withdrawVideo(it.source) }
        audio.forEach { publication ->
            listener?.let {
                if (subscribe) it.onAudioTrackUnsubscribed(this, publication, publication.remoteAudioTrack)
                it.onAudioTrackUnpublished(this, publication)
            }
        }
    }

    internal fun withdrawVideo(track: LocalVideoTrack) {
        val publication = synchronized(video) {
            video.firstOrNull { it.source === track }?.also { video.remove(it) }
        } ?: return
        val subscribed = publication.remoteVideoTrack
        publication.isTrackSubscribed = false
        listener?.let {
            if (subscribed != null) it.onVideoTrackUnsubscribed(this, publication, subscribed)
            it.onVideoTrackUnpublished(this, publication)
        }
    }
}
