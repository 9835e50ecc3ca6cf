/*
 * Plays a video from a URL inside a Compose Surface, using one ExoPlayer hosted in an inflated
 * PlayerView layout through AndroidView. The layout's close button calls onClose. The pause and
 * play buttons swap visibility with each other and pause or resume the shared player. The player
 * is released when the composable leaves composition.
 */
package com.lanlenor.valuetainment.ui.videoplayer

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanlenor.valuetainment.R

@Composable
fun VideoPlayer(
    url: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier) {
        val context = LocalContext.current

        // remember keeps one player across recompositions, so the AndroidView listeners and the
        // dispose effect all act on the same instance.
        val player = remember {
            ExoPlayer.Builder(context)
                .build()
                .apply {
                    val mediaItem = MediaItem.fromUri(Uri.parse(url))
                    setMediaItem(mediaItem)
                    // With playWhenReady set before prepare, playback begins as soon as enough
                    // media has buffered, with no separate play call.
                    playWhenReady = true
                    prepare()
                    videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                }

        }
        // The factory runs only when the view is first created, so its listeners capture the
        // player and the onClose from that composition.
        AndroidView(factory = {
            val inflater = LayoutInflater.from(it)
            val view = inflater.inflate(
                R.layout.exe_player,
                null,
                false
            )
            val playerView: PlayerView = view.findViewById(R.id.player_view)
            playerView.player = player
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            val btClose = view.findViewById<ImageButton>(R.id.btn_close)
            val pauseButton = view.findViewById<ImageButton>(R.id.exo_pause)
            val playButton = view.findViewById<ImageButton>(R.id.exo_play)
            btClose.setOnClickListener {
                onClose()
            }
            pauseButton.setOnClickListener {
                // Only one of the two buttons is visible at a time.
                pauseButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
                player.pause()
            }
            playButton.setOnClickListener {
                playButton.visibility = View.GONE
                pauseButton.visibility = View.VISIBLE
                player.play()
            }
            view
        })
        // Keyed on Unit, the effect starts once and onDispose runs only when the composable leaves
        // composition, so the player is released exactly then.
        DisposableEffect(Unit) {
            onDispose {
                player.release()
            }
        }
    }
}
