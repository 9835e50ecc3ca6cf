/*
 * Runs playback as a Media3 session service. onCreate builds an ExoPlayer and wraps it in the
 * single MediaSession that onGetSession hands to every controller. The callback makes
 * controller-added items playable. onDestroy releases the player and the session, then clears the
 * field, so later onGetSession calls return null.
 */
package com.lanlenor.valuetainment.voice.playback

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent

import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.lanlenor.valuetainment.ui.splashonboarding.SplashActivity

@UnstableApi
class PlaybackService: MediaSessionService() {

    private var mediaLibrarySession: MediaSession? = null
    private var player: ExoPlayer? = null
    private val librarySessionCallback = CustomMediaLibrarySessionCallback()

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaLibrarySession
    }

    override fun onCreate() {
        super.onCreate()
        val context: Context = this
        // The true flag lets the player manage audio focus. Playback pauses when audio output
        // becomes noisy, such as when headphones are unplugged. Constant-bitrate seeking lets
        // streams without a seek index still seek.
        player = ExoPlayer.Builder(context)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .setHandleAudioBecomingNoisy(true)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    context,
                    DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
                )
            )
            .build()
        val intent = Intent(context, SplashActivity::class.java)

        // Tapping the session's UI opens SplashActivity. FLAG_UPDATE_CURRENT refreshes an existing
        // PendingIntent with request code 0 instead of creating another.
        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(intent)
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        mediaLibrarySession = MediaSession.Builder(context, player!!)
            .setCallback(librarySessionCallback)
            .setSessionActivity(pendingIntent)
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaLibrarySession?.run {
            // Inside run, player is the session's own player, the ExoPlayer built in onCreate. It
            // is released before the session.
            player.release()
            release()
            mediaLibrarySession = null
        }
    }

    private inner class CustomMediaLibrarySessionCallback : MediaSession.Callback {
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<List<MediaItem>> {
            // Items sent by a controller arrive without a playable URI. Each item is therefore
            // rebuilt with its request metadata's media URI and returned in an already completed
            // future.
            val updatedMediaItems = mediaItems.map {
                it.buildUpon()
                    .setUri(it.requestMetadata.mediaUri)
                    .build()
            }
            return Futures.immediateFuture(updatedMediaItems)
        }
    }
}
