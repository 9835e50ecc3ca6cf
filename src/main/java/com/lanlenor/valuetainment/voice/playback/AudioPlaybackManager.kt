/*
 * Keeps one MediaController for the object's lifetime: initializeController starts the
 * asynchronous connection, withController sends each command straight to the connected controller
 * or queues it on the pending future, and the player listener turns playback changes into events.
 * While playback runs, a coroutine polls the position every POSITION_INTERVAL_MS; it stops on
 * pause or end and emits a last position. Connection results and queued commands run on the main
 * executor.
 */
package com.lanlenor.valuetainment.voice.playback

import android.content.ComponentName
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.lanlenor.valuetainment.voice.LocalAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Plays local audio files through PlaybackService: a MediaController connects to the service's
 * session, and every command waits for that connection. Position, play/pause and end of playback
 * are reported through events; positions are in milliseconds.
 */
class AudioPlaybackManager(private val context: Context) {

    sealed interface Event {
        data class PositionChanged(val position: Long) : Event
        data class PlayingChanged(val isPlaying: Boolean) : Event
        data object PlayingEnded : Event
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, and Main.immediate
     * runs the polling on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * No replay, so a collector that subscribes late misses earlier events; tryEmit drops an event
     * when 64 are already waiting for a slow collector.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 64)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /**
     * Non-null while a connection is pending or done; cleared after a failure so the next command
     * retries.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private var controller: MediaController? = null
    private var positionJob: Job? = null

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _events.tryEmit(Event.PlayingChanged(isPlaying))
            // Playing starts the position poller, and pausing or stopping ends it with a final
            // position.
            if (isPlaying) startPositionUpdates() else stopPositionUpdates()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                stopPositionUpdates()
                _events.tryEmit(Event.PlayingEnded)
            }
        }
    }

    /**
     * Connects once; later calls reuse the pending or finished connection.
     */
    fun initializeController() {
        if (controllerFuture != null) return
        val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
        val future = MediaController.Builder(context, token).buildAsync()
        controllerFuture = future
        // The listener is registered before controller is stored, so no state change of the
        // connected player is missed.
        future.addListener({
            runCatching { future.get() }
                .onSuccess {
                    it.addListener(playerListener)
                    controller = it
                }
                .onFailure {
                    // Clearing the future lets the next initializeController or command start a
                    // new connection.
                    controllerFuture = null
                    Timber.tag("AudioPlaybackManager").e(it, "Controller connection failed")
                }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Replaces the current item with the audio's file and prepares it without starting playback.
     */
    fun load(audio: LocalAudio) {
        withController {
            // The session service takes the file from the request metadata (PlaybackService.onAddMediaItems).
            it.setMediaItem(
                MediaItem.Builder().setMediaId(audio.id).setUri(audio.uri)
                    .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(audio.uri).build())
                    // The session's notification shows the item's title.
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(audio.name).build())
                    .build()
            )
            it.prepare()
        }
    }

    /**
     * A null audio clears the player.
     */
    fun setAudio(audio: LocalAudio?) {
        if (audio == null) clearAudio() else load(audio)
    }

    fun play() {
        withController { it.play() }
    }

    fun pause() {
        withController { it.pause() }
    }

    fun seekTo(position: Long) {
        withController {
            it.seekTo(position)
            // Emitted at once so the UI moves even while paused, when no poller runs.
            _events.tryEmit(Event.PositionChanged(position))
        }
    }

    fun clearAudio() {
        withController {
            it.stop()
            it.clearMediaItems()
        }
    }

    private fun withController(action: (MediaController) -> Unit) {
        val connected = controller
        if (connected != null) {
            action(connected)
            return
        }
        initializeController()
        // Reuses a pending connection or, after a failed one, the new attempt started just above.
        val future = controllerFuture ?: return
        // Commands issued before the session is connected run, in order, once it is.
        future.addListener({
            // When the connection fails the queued action is dropped; the failure is only logged.
            runCatching { future.get() }.onSuccess(action)
        }, ContextCompat.getMainExecutor(context))
    }

    private fun startPositionUpdates() {
        // Cancelling first keeps a single poller even when playing is reported twice.
        positionJob?.cancel()
        positionJob = scope.launch {
            while (isActive) {
                // emit suspends when the buffer is full, so polled positions are not dropped the
                // way tryEmit events can be.
                controller?.let { _events.emit(Event.PositionChanged(it.currentPosition)) }
                delay(POSITION_INTERVAL_MS)
            }
        }
    }

    private fun stopPositionUpdates() {
        positionJob?.cancel()
        positionJob = null
        controller?.let { _events.tryEmit(Event.PositionChanged(it.currentPosition)) }
    }

    private companion object {
        /**
         * 100 ms gives about ten position events per second.
         */
        const val POSITION_INTERVAL_MS = 100L
    }
}
