// Stand-in for the media tracks of an outside video-room SDK whose native media engine can't load on a
// JVM host. Local tracks keep their enabled state, start and stop their capturer, and feed the video
// views attached to them; remote tracks mirror another in-process participant's local tracks.
package com.twilio.video

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList
import tvi.webrtc.VideoCapturer

class LocalAudioTrack private constructor(enabled: Boolean) {

    @Volatile
    var isEnabled: Boolean = enabled
        private set

    @Volatile
    internal var isReleased = false
        private set

    internal val stateListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /** Mutes (false) or unmutes the microphone; returns false once released. */
    fun enable(enabled: Boolean): Boolean {
        if (isReleased) return false
        if (isEnabled != enabled) {
            isEnabled = enabled
            stateListeners.forEach { it(enabled) }
        }
        return true
    }

    fun release() {
        isReleased = true
        stateListeners.clear()
    }

    companion object {
        /** Null without the microphone permission, as there is nothing to record from. */
        @JvmStatic
        fun create(context: Context, enabled: Boolean): LocalAudioTrack? =
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
            ) LocalAudioTrack(enabled) else null
    }
}

class LocalVideoTrack private constructor(enabled: Boolean, private val capturer: VideoCapturer) {

    @Volatile
    var isEnabled: Boolean = enabled
        private set

    @Volatile
    internal var isReleased = false
        private set

    internal val stateListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val sinks = CopyOnWriteArrayList<VideoView>()

    init {
        if (enabled) capturer.startCapture(WIDTH, HEIGHT, FRAMERATE)
    }

    /** Starts (true) or stops the camera; returns false once released. */
    fun enable(enabled: Boolean): Boolean {
        if (isReleased) return false
        if (isEnabled != enabled) {
            isEnabled = enabled
            if (enabled) capturer.startCapture(WIDTH, HEIGHT, FRAMERATE) else capturer.stopCapture()
            stateListeners.forEach { it(enabled) }
            sinks.forEach { it.showFrames(this) }
        }
        return true
    }

    fun addSink(videoView: VideoView) {
        if (!sinks.contains(videoView)) sinks += videoView
        videoView.attach(this)
    }

    internal fun removeSink(videoView: VideoView) {
        sinks.remove(videoView)
        videoView.detach(this)
    }

    internal val isLive: Boolean get() = isEnabled && !isReleased

    fun release() {
        if (isReleased) return
        if (isEnabled) capturer.stopCapture()
        isReleased = true
        sinks.forEach { it.detach(this) }
        sinks.clear()
        stateListeners.clear()
    }

    companion object {
        private const val WIDTH = 640
        private const val HEIGHT = 480
        private const val FRAMERATE = 30

        /** Null without the camera permission. */
        @JvmStatic
        fun create(context: Context, enabled: Boolean, videoCapturer: VideoCapturer): LocalVideoTrack? =
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) LocalVideoTrack(enabled, videoCapturer) else null
    }
}

/** Another participant's microphone, as heard here. */
class RemoteAudioTrack internal constructor(internal val source: LocalAudioTrack)

class RemoteAudioTrackPublication internal constructor(internal val remoteAudioTrack: RemoteAudioTrack)

/** Another participant's camera, shown here through the video views added as sinks. */
class RemoteVideoTrack internal constructor(internal val source: LocalVideoTrack) {

    fun addSink(videoView: VideoView) = source.addSink(videoView)

    fun removeSink(videoView: VideoView) = source.removeSink(videoView)
}

class RemoteVideoTrackPublication internal constructor(
    private val track: RemoteVideoTrack,
    subscribed: Boolean
) {
    @Volatile
    var isTrackSubscribed: Boolean = subscribed
        internal set

    /** The track while subscribed, else null. */
    val remoteVideoTrack: RemoteVideoTrack? get() = if (isTrackSubscribed) track else null

    internal val source: LocalVideoTrack get() = track.source
}

/** No data tracks are published here; the types exist for the participant listener. */
class RemoteDataTrack private constructor()

class RemoteDataTrackPublication private constructor()
