/*
 * Activity that plays one video whose Uri arrives in the launching intent under the "url" extra.
 * onCreate inflates the layout, reads the Uri and builds an ExoPlayer, but loads media and
 * attaches the player to the view only when the Uri is non-null. onResume logs a screen view each
 * time the screen comes to the foreground, and onDestroy releases the player.
 */
package com.lanlenor.valuetainment.ui.videoplayer

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.databinding.ExePlayerBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.getKoinScope

class VideoPlayerActivity : BaseActivity() {
    private var exoPlayer: ExoPlayer? = null
    lateinit var binding: ExePlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 and later use the typed getParcelableExtra; older releases use the deprecated
        // untyped call with a safe cast, so a missing or non-Uri extra gives null.
        val url = intent.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("url", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("url") as? Uri
            }
        }
        Log.d("TAG", "onCreate:" + url+" ")

        exoPlayer = ExoPlayer.Builder(this).build()
        // With a null Uri the player is still built but gets no media and no view; onDestroy still
        // releases it.
        url?.let {
        exoPlayer?.apply {
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = true
            prepare()
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
        binding.playerView.player = exoPlayer
        // RESIZE_MODE_FILL makes the view fill its bounds regardless of the video's aspect ratio.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }

    }

    override fun onResume() {
        super.onResume()
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release frees the player's resources, and nulling the field keeps the released instance
        // from being used again.
        exoPlayer?.release()
        exoPlayer = null
    }
}
